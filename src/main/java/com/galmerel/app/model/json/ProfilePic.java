package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product picture in the sizes the app shows: small in lists, medium on the detail page.
 */
public class ProfilePic implements Serializable {
  @Expose
  @SerializedName("small")
  private CloudImageFile small;
  @Expose
  @SerializedName("medium")
  private CloudImageFile medium;

  public CloudImageFile getMedium() {
    return this.medium;
  }

  public CloudImageFile getSmall() {
    return this.small;
  }

  public void setMedium(CloudImageFile medium2) {
    this.medium = medium2;
  }

  public void setSmall(CloudImageFile small2) {
    this.small = small2;
  }
}
