package com.galmerel.app.model.json.promo;

import com.galmerel.app.model.json.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the promotions sync.
 */
public class PromotionsResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private PromoSyncData data;

  public PromoSyncData getData() {
    return this.data;
  }
}
