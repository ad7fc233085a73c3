/*
 * Wraps a RegisterData as the data of a BaseResponse. Unlike PaymentRequestsResponse, this class
 * is not Parcelable.
 */
package com.galmerel.app.model.json.UpiRegister;

import com.galmerel.app.model.json.BaseResponse;

public final class RegisterResponse extends BaseResponse {

    RegisterData data;

    public RegisterData getData() {
        return data;
    }

    public void setData(RegisterData data) {
        this.data = data;
    }
}
