package com.galmerel.app.model.json;

import com.galmerel.app.model.json.order.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A list of orders.
 */
public class PastOrders implements Serializable {
  @Expose
  @SerializedName("orders")
  private Order[] orders;

  public Order[] getOrders() {
    return this.orders;
  }
}
