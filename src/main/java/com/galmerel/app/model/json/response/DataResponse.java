/*
 * Extends CommonResponse with a single string payload, resp, which has no serialization
 * annotations.
 */
package com.galmerel.app.model.json.response;

import com.brivarex.upi.data.models.request.CommonResponse;

public final class DataResponse extends CommonResponse {
    String resp;

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }
}
