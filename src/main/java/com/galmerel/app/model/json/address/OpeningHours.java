package com.galmerel.app.model.json.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A time of day on the 24-hour clock, as an address keeps its opening and closing time.
 */
public class OpeningHours implements Serializable {
  @Expose
  @SerializedName("hour")
  private int hour;
  @Expose
  @SerializedName("minute")
  private int minute;

  public int getHour() {
    return this.hour;
  }

  public int getMinute() {
    return this.minute;
  }

  public void setHour(int hour2) {
    this.hour = hour2;
  }

  public void setMinute(int minute2) {
    this.minute = minute2;
  }
}
