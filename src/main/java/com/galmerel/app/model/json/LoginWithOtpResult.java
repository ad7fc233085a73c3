package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a login with phone and OTP; data is the signed-in user.
 */
public class LoginWithOtpResult extends BaseResponse {
  @Expose
  @SerializedName("data")
  private User data;

  public User getData() {
    return this.data;
  }

  public static class User implements Serializable {
    @Expose
    @SerializedName("_id")
    private String _id;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("isApproved")
    private Boolean isApproved;

    public String get_id() {
      return this._id;
    }

    public String getPhoneNumber() {
      return this.phoneNumber;
    }

    public String getName() {
      return this.name;
    }

    public String getLocale() {
      return this.locale;
    }

    public Boolean getIsApproved() {
      return this.isApproved;
    }
  }
}
