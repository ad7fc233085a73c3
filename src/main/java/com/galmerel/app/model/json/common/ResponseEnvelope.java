package com.galmerel.app.model.json.common;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Wraps a {@link ResponseMessage} in the base response.
 */
public final class ResponseEnvelope extends BaseResponse {

    /**
     * Bound by field name "data"; null when absent.
     */
    ResponseMessage data;

    public ResponseMessage getData() {
        return data;
    }

    public void setData(ResponseMessage data) {
        this.data = data;
    }
}
