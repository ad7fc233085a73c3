package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to an OTP request: the flags tell whether the phone belongs to no user, or to one that is
 * pending, rejected or blocked.
 */
public class OTPLoginResult extends BaseResponse {
  @Expose
  @SerializedName("data")
  private Data data;

  public Data getData() {
    return this.data;
  }

  public static class Data implements Serializable {
    @Expose
    @SerializedName("isNotRegistered")
    private boolean isNotRegistered;
    @Expose
    @SerializedName("isPending")
    private boolean isPending;
    @Expose
    @SerializedName("isRejected")
    private boolean isRejected;
    @Expose
    @SerializedName("isBlocked")
    private boolean isBlocked;

    public boolean getIsNotRegistered() {
      return this.isNotRegistered;
    }

    public boolean getIsPending() {
      return this.isPending;
    }

    public boolean getIsRejected() {
      return this.isRejected;
    }

    public boolean getIsBlocked() {
      return this.isBlocked;
    }
  }
}
