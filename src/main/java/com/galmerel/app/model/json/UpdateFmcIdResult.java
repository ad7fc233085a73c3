package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to sending the push token; data echoes the token the server now holds.
 */
public class UpdateFmcIdResult extends BaseResponse {
  @Expose
  @SerializedName("data")
  private Data data;

  public Data getData() {
    return this.data;
  }

  /**
   * The push registration the server stored.
   */
  public static class Data implements Serializable {
    @Expose
    @SerializedName("regID")
    private String regID;

    public String getRegID() {
      return this.regID;
    }
  }
}
