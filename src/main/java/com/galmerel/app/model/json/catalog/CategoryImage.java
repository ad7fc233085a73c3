package com.galmerel.app.model.json.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The image of a category, known by its URL.
 */
public class CategoryImage implements Serializable {
  @Expose
  @SerializedName("url")
  private String url;

  public String getUrl() {
    return this.url;
  }
}
