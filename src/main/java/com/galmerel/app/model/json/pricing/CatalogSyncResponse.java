package com.galmerel.app.model.json.pricing;

import com.galmerel.app.model.json.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the L2 catalogue sync of one L3 category: products, prices and the sync flag.
 */
public class CatalogSyncResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private PricingSyncData data;

  public PricingSyncData getData() {
    return this.data;
  }
}
