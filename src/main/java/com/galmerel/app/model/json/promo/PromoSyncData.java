/*
 * Carries a promotions sync result: an array of Product promotions, a flag saying whether a sync
 * is needed, and a timestamp string.
 */
package com.galmerel.app.model.json.promo;

import com.galmerel.app.model.json.Product;

public final class PromoSyncData {
  private Product[] promotions;
  boolean syncRequired;
  String timestamp;

  /**
   * Returns the array itself rather than a copy, so writes to its elements change this object.
   */
  public Product[] getPromotions() {
    return promotions;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public boolean isSyncRequired() {
    return syncRequired;
  }

  public void setPromotions(Product[] promotions) {
    this.promotions = promotions;
  }

  public void setSyncRequired(boolean syncRequired) {
    this.syncRequired = syncRequired;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }
}
