/*
 * Abstract base for product types. Subclasses supply every catalogue value through the abstract
 * getters, while this class keeps five source strings of its own and derives the lowest sliding
 * price. getMinSlidingSp works only through getSlidingPrices, so a subclass must return a non-null
 * list before it is called. ProductType tells whether an instance is a single product or a cart
 * product.
 */
package com.galmerel.app.model.json.product;

import com.galmerel.app.model.json.ProfilePic;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class ProductBase implements Serializable {
  String sourceBrand;
  String sourceCompany;
  String sourceL2;
  String sourceL3;
  String sourceType;

  /**
   * Scans every slab and keeps the smallest sp, using strict less-than so ties keep the first one.
   * For sp values 12.5, 10.0 and 11.0 it returns 10.0. An empty list returns the starting value
   * 2147483647.0, and a null list throws NullPointerException.
   */
  public double getMinSlidingSp() {
    double minSp = Integer.MAX_VALUE;
    for (SlidingPrice slidingPrice : getSlidingPrices()) {
      if (slidingPrice.getSp() < minSp) minSp = slidingPrice.getSp();
    }
    return minSp;
  }

  public abstract String getBrand();

  public abstract Integer getBulkQty();

  public abstract Float getCommonQty();

  public abstract String getCompany();

  public abstract String getFoodMark();

  public abstract Integer getMaxOrderQty();

  public abstract Integer getMoq();

  public abstract Float getMrp();

  public abstract String getName();

  public abstract Boolean getOutOfStock();

  public abstract String getPacking();

  public abstract ProfilePic getProductMainPic();

  public abstract Integer getSellableBulkQty();

  public abstract String getSlidingPriceUnitName();

  public abstract ArrayList<SlidingPrice> getSlidingPrices();

  public abstract Float getSp();

  public abstract String getSpecialTag();

  public abstract ProductType getType();

  public abstract String getUniqueID();

  public abstract String getUnit();

  public String getSourceBrand() {
    return sourceBrand;
  }

  public String getSourceCompany() {
    return sourceCompany;
  }

  public String getSourceL2() {
    return sourceL2;
  }

  public String getSourceL3() {
    return sourceL3;
  }

  public String getSourceType() {
    return sourceType;
  }

  public void setSourceBrand(String sourceBrand) {
    this.sourceBrand = sourceBrand;
  }

  public void setSourceCompany(String sourceCompany) {
    this.sourceCompany = sourceCompany;
  }

  public void setSourceL2(String sourceL2) {
    this.sourceL2 = sourceL2;
  }

  public void setSourceL3(String sourceL3) {
    this.sourceL3 = sourceL3;
  }

  public void setSourceType(String sourceType) {
    this.sourceType = sourceType;
  }

  public enum ProductType {
    SINGLE_PRODUCT, CART_PRODUCT
  }
}
