/*
 * Wraps a single Order under the JSON key data, on top of the common BaseResponse fields; the Gson
 * annotations fix that key.
 */
package com.galmerel.app.model.json.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

public class OrderResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Order data;

    public Order getData() {
        return data;
    }

    public void setData(Order data) {
        this.data = data;
    }
}
