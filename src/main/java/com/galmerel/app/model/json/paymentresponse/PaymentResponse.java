/*
 * Extends the library's CommonResponse with one extra string field, resp, which is read and
 * written through plain accessors.
 */
package com.galmerel.app.model.json.paymentresponse;

import com.brivarex.upi.data.models.request.CommonResponse;

public class PaymentResponse extends CommonResponse {

  String resp;

  public String getResp() {
    return resp;
  }

  public void setResp(String resp) {
    this.resp = resp;
  }
}
