package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields every app-backend reply carries: a status code (compared with ThisApplication.STATUS_*),
 * a message and a response flag.
 */
public class BaseResponse implements Serializable {
  @Expose
  @SerializedName("status")
  private int status;
  @Expose
  @SerializedName("message")
  private String message;
  @Expose
  @SerializedName("response")
  private boolean response;

  public int getStatus() {
    return this.status;
  }

  public String getMessage() {
    return this.message;
  }

  public boolean isResponse() {
    return this.response;
  }
}
