/*
 * Response envelope that carries one AppInfo under the JSON key data, next to the fields inherited
 * from BaseResponse.
 */
package com.galmerel.app.model.json.appinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

public class AppInfoResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private AppInfo data;

  public AppInfo getData() {
    return this.data;
  }

  public void setData(AppInfo data2) {
    this.data = data2;
  }
}
