/*
 * Wraps a DataResponse as the data field of a BaseResponse, so the string payload sits one level
 * down.
 */
package com.galmerel.app.model.json.response;

import com.galmerel.app.model.json.BaseResponse;

public final class ResponseEnvelope extends BaseResponse {
    DataResponse data;

    public DataResponse getData() {
        return data;
    }

    public void setData(DataResponse data) {
        this.data = data;
    }
}
