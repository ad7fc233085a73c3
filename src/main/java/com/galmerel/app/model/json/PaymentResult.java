package com.galmerel.app.model.json;

import com.brivarex.upi.data.models.response.transact.PayResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Decoded reply of a UPI payment or collect approval; apiResp holds the outcome.
 */
public class PaymentResult implements Serializable {
  @Expose
  @SerializedName("apiResp")
  private PayResponse apiResp;

  public PayResponse getApiResp() {
    return this.apiResp;
  }
}
