/*
 * Pairs an order number with its total amount as a plain bean whose getters and setters store and
 * return values unchanged.
 */
package com.galmerel.app.model.json.payment;

public class OrderSummary {

  private double totalAmount;
  private String order_number;

  public String getOrder_number() {
    return order_number;
  }

  public double getTotalAmount() {
    return totalAmount;
  }

  public void setOrder_number(String order_number) {
    this.order_number = order_number;
  }

  public void setTotalAmount(double totalAmount) {
    this.totalAmount = totalAmount;
  }
}
