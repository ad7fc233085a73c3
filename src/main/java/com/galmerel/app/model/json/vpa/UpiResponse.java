/*
 * Response envelope that adds a UpiResponseData payload to the fields inherited from BaseResponse.
 */
package com.galmerel.app.model.json.vpa;

import com.galmerel.app.model.json.BaseResponse;

public final class UpiResponse extends BaseResponse {
  UpiResponseData data;

  public UpiResponseData getData() {
    return data;
  }

  public void setData(UpiResponseData data) {
    this.data = data;
  }
}
