package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An L2 category of the catalogue with its products.
 */
public class L2Category implements Serializable {
  @Expose
  @SerializedName("l2CategoryName")
  private String l2CategoryName;
  @Expose
  @SerializedName("products")
  private SingleProduct[] products;

  public String getL2CategoryName() {
    return this.l2CategoryName;
  }

  public SingleProduct[] getProducts() {
    return this.products;
  }

  public void setL2CategoryName(String l2CategoryName2) {
    this.l2CategoryName = l2CategoryName2;
  }

  public void setProducts(SingleProduct[] products2) {
    this.products = products2;
  }
}
