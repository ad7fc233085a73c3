/*
 * Wraps a BankListResult as the data payload of a response that also carries whatever BaseResponse
 * holds.
 */
package com.galmerel.app.model.json.bank;

import com.galmerel.app.model.json.BaseResponse;

public final class BankListResponseWrapper extends BaseResponse {

  BankListResult data;

  public BankListResult getData() {
    return data;
  }

  public void setData(BankListResult data) {
    this.data = data;
  }
}
