/*
 * Extends the library's BankListResponse with one extra string, resp, which is set and read
 * through plain accessors.
 */
package com.galmerel.app.model.json.bank;

import com.brivarex.upi.data.models.response.BankListResponse;

public final class BankListResult extends BankListResponse {

  String resp;

  public String getResp() {
    return resp;
  }

  public void setResp(String resp) {
    this.resp = resp;
  }
}
