/*
 * Holds version thresholds and store links: a deprecated version number, a latest version number
 * and the two store URLs.
 */
package com.galmerel.app.model.json.appversion;

import java.io.Serializable;

public final class AppVersionInfo implements Serializable {
  /**
   * Fields are package-private and carry no annotations, so if Gson reads them, the JSON keys must
   * match these field names.
   */
  String appStoreLink;
  /**
   * Both version numbers are ints and read 0 when never set.
   */
  int depricatedVersion;
  int latestVersion;
  String playStoreLink;

  public String getAppStoreLink() {
    return appStoreLink;
  }

  public int getDepricatedVersion() {
    return depricatedVersion;
  }

  public int getLatestVersion() {
    return latestVersion;
  }

  public String getPlayStoreLink() {
    return playStoreLink;
  }

  public void setAppStoreLink(String appStoreLink) {
    this.appStoreLink = appStoreLink;
  }

  public void setDepricatedVersion(int depricatedVersion) {
    this.depricatedVersion = depricatedVersion;
  }

  public void setLatestVersion(int latestVersion) {
    this.latestVersion = latestVersion;
  }

  public void setPlayStoreLink(String playStoreLink) {
    this.playStoreLink = playStoreLink;
  }
}
