/*
 * Adds a single resp string to the fields of CommonResponse; Gson maps it by its field name.
 */
package com.galmerel.app.model.json.common;

import com.brivarex.upi.data.models.request.CommonResponse;

/**
 * Holds a plain response message.
 */
public final class ResponseMessage extends CommonResponse {

    String resp;

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }

}
