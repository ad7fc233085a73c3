/*
 * Describes one entry of an app's JSON releases array: a code, a platform, an id and deprecation
 * details.
 */
package com.galmerel.app.model.json.appinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppRelease implements Serializable {
  @Expose
  @SerializedName("code")
  private String code;
  @Expose
  @SerializedName("depricatedSince")
  private String depricatedSince;
  @Expose
  @SerializedName("isDepricated")
  private boolean isDepricated;
  @Expose
  @SerializedName("platform")
  private String platform;
  @Expose
  @SerializedName("_id")
  private String _id;

  public String getCode() {
    return this.code;
  }

  public String getDepricatedSince() {
    return this.depricatedSince;
  }

  public String getPlatform() {
    return this.platform;
  }

  public String get_id() {
    return this._id;
  }

  /**
   * The flag's accessor pair is isDepricated() and setDepricated(boolean); it reads false when the
   * key is missing.
   */
  public boolean isDepricated() {
    return this.isDepricated;
  }

  public void setCode(String code2) {
    this.code = code2;
  }

  public void setDepricated(boolean depricated) {
    this.isDepricated = depricated;
  }

  public void setDepricatedSince(String depricatedSince2) {
    this.depricatedSince = depricatedSince2;
  }

  public void setPlatform(String platform2) {
    this.platform = platform2;
  }

  public void set_id(String _id2) {
    this._id = _id2;
  }
}
