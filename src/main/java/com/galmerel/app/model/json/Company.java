package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One brand of a company with its products, as a page of the company catalogue.
 */
public class Company implements Serializable {
  @Expose
  @SerializedName("brand")
  private String brand;
  @Expose
  @SerializedName("products")
  private SingleProduct[] products;

  public String getBrand() {
    return this.brand;
  }

  public SingleProduct[] getProducts() {
    return this.products;
  }
}
