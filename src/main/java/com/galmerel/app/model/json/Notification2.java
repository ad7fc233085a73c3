package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A push notification as read from the message data: its type and sub-type, title, text, icon,
 * and the type-specific details in notificationInfo.
 */
public class Notification2 implements Serializable {
  @Expose
  @SerializedName("notificationType")
  private String notificationType;
  @Expose
  @SerializedName("notificationSubType")
  private String notificationSubType;
  @Expose
  @SerializedName("notificationTitle")
  private String notificationTitle;
  @Expose
  @SerializedName("notificationText")
  private String notificationText;
  @Expose
  @SerializedName("notificationIcon")
  private String notificationIcon;
  /**
   * Parsed from the JSON text of the message's notificationInfo entry. JSONObject is not
   * Serializable, so it is left out of serialization.
   */
  private transient JSONObject notificationInfo;

  public JSONObject getNotificationInfo() {
    return this.notificationInfo;
  }

  public String getNotificationSubType() {
    return this.notificationSubType;
  }

  public String getNotificationText() {
    return this.notificationText;
  }

  public String getNotificationTitle() {
    return this.notificationTitle;
  }

  public String getNotificationType() {
    return this.notificationType;
  }

  public void setNotificationIcon(String notificationIcon2) {
    this.notificationIcon = notificationIcon2;
  }

  public void setNotificationInfo(JSONObject notificationInfo2) {
    this.notificationInfo = notificationInfo2;
  }

  public void setNotificationSubType(String notificationSubType2) {
    this.notificationSubType = notificationSubType2;
  }

  public void setNotificationText(String notificationText2) {
    this.notificationText = notificationText2;
  }

  public void setNotificationTitle(String notificationTitle2) {
    this.notificationTitle = notificationTitle2;
  }

  public void setNotificationType(String notificationType2) {
    this.notificationType = notificationType2;
  }
}
