package com.galmerel.app.model.json.catalog;

import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.model.json.Company;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with a company's catalogue: one entry per brand.
 */
public class ProductCompaniesResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private Company[] data;

  public Company[] getData() {
    return this.data;
  }
}
