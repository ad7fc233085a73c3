package com.galmerel.app.model.json.exposeddata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text the server publishes, such as the terms, as HTML content.
 */
public class ExposedData implements Serializable {
  @Expose
  @SerializedName("content")
  private String content;

  public String getContent() {
    return this.content;
  }
}
