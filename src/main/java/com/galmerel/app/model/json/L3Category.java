package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A top-level (L3) category of the catalogue: its id, name and image URL.
 */
public class L3Category implements Serializable {
  @Expose
  @SerializedName("_id")
  private String _id;
  @Expose
  @SerializedName("l3CategoryName")
  private String l3CategoryName;
  @Expose
  @SerializedName("l3CategoryImage")
  private String l3CategoryImage;

  public String get_id() {
    return this._id;
  }

  public String getL3CategoryName() {
    return this.l3CategoryName;
  }

  public String getL3CategoryImage() {
    return this.l3CategoryImage;
  }

  public void set_id(String _id2) {
    this._id = _id2;
  }

  public void setL3CategoryName(String l3CategoryName2) {
    this.l3CategoryName = l3CategoryName2;
  }

  public void setL3CategoryImage(String l3CategoryImage2) {
    this.l3CategoryImage = l3CategoryImage2;
  }
}
