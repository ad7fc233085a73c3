/*
 * Response envelope that carries a PastOrders payload in its data field, alongside the fields of
 * BaseResponse.
 */
package com.galmerel.app.model.json.orders;

import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.model.json.PastOrders;

public final class PayloadResponse extends BaseResponse {
  private PastOrders data;

  public PastOrders getData() {
    return data;
  }

  public void setData(PastOrders data) {
    this.data = data;
  }
}
