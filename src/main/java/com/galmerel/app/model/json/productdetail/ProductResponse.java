/*
 * Response envelope that adds a ProductInfo, bound to the JSON key data, to the fields inherited
 * from BaseResponse.
 */
package com.galmerel.app.model.json.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

public class ProductResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private ProductInfo data;

  public ProductInfo getData() {
    return this.data;
  }

  public void setData(ProductInfo data2) {
    this.data = data2;
  }
}
