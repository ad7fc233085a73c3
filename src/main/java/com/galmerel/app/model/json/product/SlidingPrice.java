/*
 * One price slab: a quantity with its selling price sp, plus step, bolt count, rate-change flag
 * and slab image, each bound to the JSON key of the same name. toString renders the quantity and
 * price for display.
 */
package com.galmerel.app.model.json.product;

import com.google.gson.annotations.SerializedName;
import com.galmerel.app.utils.CommonUtils;

import java.io.Serializable;

public class SlidingPrice implements Serializable {
  @SerializedName("boltCount")
  int boltCount;
  @SerializedName("quantity")
  int quantity;
  @SerializedName("rateChange")
  boolean rateChange;
  @SerializedName("slabImage")
  String slabImage;
  @SerializedName("sp")
  double sp;
  @SerializedName("step")
  int step;

  /**
   * Sets only the quantity; sp stays 0.0, the other ints 0, rateChange false and slabImage null.
   */
  public SlidingPrice(int quantity2) {
    this.quantity = quantity2;
  }

  public SlidingPrice(int quantity2, double sp2) {
    this.quantity = quantity2;
    this.sp = sp2;
  }

  public int getBoltCount() {
    return this.boltCount;
  }

  public int getQuantity() {
    return this.quantity;
  }

  public String getSlabImage() {
    return this.slabImage;
  }

  public double getSp() {
    return this.sp;
  }

  public int getStep() {
    return this.step;
  }

  public boolean isRateChange() {
    return this.rateChange;
  }

  public void setBoltCount(int boltCount2) {
    this.boltCount = boltCount2;
  }

  public void setQuantity(int quantity2) {
    this.quantity = quantity2;
  }

  public void setRateChange(boolean rateChange2) {
    this.rateChange = rateChange2;
  }

  public void setSlabImage(String slabImage2) {
    this.slabImage = slabImage2;
  }

  public void setSp(double sp2) {
    this.sp = sp2;
  }

  public void setStep(int step2) {
    this.step = step2;
  }

  @Override
  public String toString() {
    // Yields the quantity, a tab, then the rupee sign and sp as formatted by
    // CommonUtils.formatIndianAmountFloat. sp is cast to float first, so any precision beyond
    // float is lost. For quantity 10 the text starts with "10\t(Rate : ".
    return String.format("%s\t(Rate : %s%s)", String.valueOf(this.quantity), "\u20b9", String.valueOf(CommonUtils.formatIndianAmountFloat((float) this.sp)));
  }
}
