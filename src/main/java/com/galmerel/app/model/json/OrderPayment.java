package com.galmerel.app.model.json;

import com.galmerel.app.model.json.order.Order;

import java.io.Serializable;

/**
 * An order waiting in the UPI pay queue.
 */
public class OrderPayment implements Serializable {
  private Order order;

  public Order getOrder() {
    return this.order;
  }
}
