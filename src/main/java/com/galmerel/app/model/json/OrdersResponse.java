package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply listing the user's orders, one page at a time, or the live ones.
 */
public class OrdersResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private PastOrders data;

  public PastOrders getData() {
    return this.data;
  }
}
