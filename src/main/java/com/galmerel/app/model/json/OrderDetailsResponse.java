package com.galmerel.app.model.json;

import com.galmerel.app.model.json.order.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with one order in full: its status history and products.
 */
public class OrderDetailsResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private Order data;

  public Order getData() {
    return this.data;
  }
}
