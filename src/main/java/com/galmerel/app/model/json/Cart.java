package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's cart: its products, item count, total amount and when it last changed.
 */
public class Cart implements Serializable {
  @Expose
  @SerializedName("products")
  private CartProduct[] products;
  @Expose
  @SerializedName("totalItems")
  private Integer totalItems;
  @Expose
  @SerializedName("totalAmount")
  private Float totalAmount;
  @Expose
  @SerializedName("lastUpdated")
  private String lastUpdated;

  public String getLastUpdated() {
    return this.lastUpdated;
  }

  public CartProduct[] getProducts() {
    return this.products;
  }

  public Float getTotalAmount() {
    return this.totalAmount;
  }

  public Integer getTotalItems() {
    return this.totalItems;
  }
}
