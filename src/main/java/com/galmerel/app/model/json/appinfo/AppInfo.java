/*
 * Plain data holder for an app's record as read from JSON: its name, store links, timestamps, URL
 * parameter and list of releases. Each field is bound by @SerializedName to a JSON key of the same
 * spelling. The getters and setters only read and write the fields, with no checks or copies.
 * Instances are Serializable, so the AppRelease entries in releases must be too, and they are.
 */
package com.galmerel.app.model.json.appinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AppInfo implements Serializable {
  /**
   * __v is the only primitive field, so it reads 0 when the key is missing, while every other
   * field reads null.
   */
  @Expose
  @SerializedName("__v")
  private int __v;
  @Expose
  @SerializedName("_id")
  private String _id;
  @Expose
  @SerializedName("appName")
  private String appName;
  @Expose
  @SerializedName("appStoreLink")
  private String appStoreLink;
  @Expose
  @SerializedName("createdAt")
  private String createdAt;
  @Expose
  @SerializedName("lastUpdated")
  private String lastUpdated;
  @Expose
  @SerializedName("playStoreLink")
  private String playStoreLink;
  /**
   * Each element is an AppRelease; the list itself may be null when the key is absent.
   */
  @Expose
  @SerializedName("releases")
  private ArrayList<AppRelease> releases;
  @Expose
  @SerializedName("urlParam")
  private String urlParam;

  public String getAppName() {
    return this.appName;
  }

  public String getAppStoreLink() {
    return this.appStoreLink;
  }

  public String getCreatedAt() {
    return this.createdAt;
  }

  public String getLastUpdated() {
    return this.lastUpdated;
  }

  public String getPlayStoreLink() {
    return this.playStoreLink;
  }

  public ArrayList<AppRelease> getReleases() {
    return this.releases;
  }

  public String getUrlParam() {
    return this.urlParam;
  }

  public int get__v() {
    return this.__v;
  }

  public String get_id() {
    return this._id;
  }

  public void setAppName(String appName2) {
    this.appName = appName2;
  }

  public void setAppStoreLink(String appStoreLink2) {
    this.appStoreLink = appStoreLink2;
  }

  public void setCreatedAt(String createdAt2) {
    this.createdAt = createdAt2;
  }

  public void setLastUpdated(String lastUpdated2) {
    this.lastUpdated = lastUpdated2;
  }

  public void setPlayStoreLink(String playStoreLink2) {
    this.playStoreLink = playStoreLink2;
  }

  public void setReleases(ArrayList<AppRelease> releases2) {
    this.releases = releases2;
  }

  public void setUrlParam(String urlParam2) {
    this.urlParam = urlParam2;
  }

  public void set__v(int __v2) {
    this.__v = __v2;
  }

  public void set_id(String _id2) {
    this._id = _id2;
  }
}
