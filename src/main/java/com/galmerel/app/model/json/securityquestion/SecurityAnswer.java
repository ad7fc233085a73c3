/*
 * Adds a resp string, mapped by its field name, to SecurityQuestionResponse.
 */
package com.galmerel.app.model.json.securityquestion;

import com.brivarex.upi.data.models.response.SecurityQuestionResponse;

public class SecurityAnswer extends SecurityQuestionResponse{

    String resp;

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }
}
