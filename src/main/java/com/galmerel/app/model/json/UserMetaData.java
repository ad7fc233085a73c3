package com.galmerel.app.model.json;

import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.appinfo.AppInfo;
import com.galmerel.app.model.json.cashback.CashbackScheme;
import com.galmerel.app.model.json.cashback.CashbackStatement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The signed-in user's metadata from the backend, kept in AppPreferences' user_meta: what the user
 * may use (UPI, credit) and the current app version information.
 */
public class UserMetaData implements Serializable {
  @Expose
  @SerializedName("_id")
  private String _id;
  @Expose
  @SerializedName("isUpiAllowed")
  private boolean isUpiAllowed;
  @Expose
  @SerializedName("appVersion")
  private AppInfo appVersion;
  @Expose
  @SerializedName("isCreditEnabled")
  private boolean isCreditEnabled;
  @Expose
  @SerializedName("primaryAddress")
  private Address primaryAddress;
  @Expose
  @SerializedName("upi")
  private Upi upi;
  @Expose
  @SerializedName("bankData")
  private ArrayList<BankInfo> bankData;
  @Expose
  @SerializedName("firebaseEventData")
  private EventCounts firebaseEventData;
  @Expose
  @SerializedName("currentMonthReward")
  private CashbackScheme currentMonthReward;
  @Expose
  @SerializedName("lastMonthReward")
  private CashbackStatement lastMonthReward;

  public String get_id() {
    return this._id;
  }

  public boolean isUpiAllowed() {
    return this.isUpiAllowed;
  }

  public AppInfo getAppVersion() {
    return this.appVersion;
  }

  public boolean isCreditEnabled() {
    return this.isCreditEnabled;
  }

  public Address getPrimaryAddress() {
    return this.primaryAddress;
  }

  public Upi getUpi() {
    return this.upi;
  }

  public ArrayList<BankInfo> getBankData() {
    return this.bankData;
  }

  public EventCounts getFirebaseEventData() {
    return this.firebaseEventData;
  }

  public CashbackScheme getCurrentMonthReward() {
    return this.currentMonthReward;
  }

  public CashbackStatement getLastMonthReward() {
    return this.lastMonthReward;
  }

  /**
   * The UPI address the user's shop orders are paid to, and the name registered with it.
   */
  public static class Upi implements Serializable {
    @Expose
    @SerializedName("vpa")
    private String vpa;
    @Expose
    @SerializedName("name")
    private String name;

    public String getVpa() {
      return this.vpa;
    }

    public String getName() {
      return this.name;
    }
  }
}
