package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply listing the companies in the user's ranking, with the same data as CompaniesResult.
 */
public class RankedCompaniesResult extends BaseResponse {
  @Expose
  @SerializedName("data")
  private CompaniesResult.Data data;

  public CompaniesResult.Data getData() {
    return this.data;
  }
}
