/*
 * Wraps a PaymentResponse as the data payload of a BaseResponse, so the payment result sits beside
 * the common response fields.
 */
package com.galmerel.app.model.json.paymentresponse;

import com.galmerel.app.model.json.BaseResponse;

public class PaymentResponseWrapper extends BaseResponse {

  PaymentResponse data;

  public PaymentResponse getData() {
    return data;
  }

  public void setData(PaymentResponse data) {
    this.data = data;
  }
}
