/*
 * Wraps a StoreProfile as the data payload of a BaseResponse, giving the store's addresses and
 * token alongside the common response fields.
 */
package com.galmerel.app.model.json.store;

import com.galmerel.app.model.json.BaseResponse;

public class StoreResponse extends BaseResponse {

    StoreProfile data;

    public StoreProfile getData() {
        return data;
    }

    public void setData(StoreProfile data) {
        this.data = data;
    }
}
