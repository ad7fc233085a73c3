package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stored image file, known by its URL.
 */
public class CloudImageFile implements Serializable {
  @Expose
  @SerializedName("url")
  private String url;

  public String getUrl() {
    return this.url;
  }

  public void setUrl(String url2) {
    this.url = url2;
  }
}
