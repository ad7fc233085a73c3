package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply listing the companies shown on the home screen and in the mosaic.
 */
public class CompaniesResult extends BaseResponse {
  @Expose
  @SerializedName("data")
  private Data data;

  public Data getData() {
    return this.data;
  }

  public static class Data implements Serializable {
    @Expose
    @SerializedName("companies")
    private Company2[] companies;

    public Company2[] getCompanies() {
      return this.companies;
    }
  }
}
