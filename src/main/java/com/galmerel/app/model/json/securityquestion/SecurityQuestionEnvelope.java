package com.galmerel.app.model.json.securityquestion;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Wraps a {@link SecurityAnswer} in the base response.
 */
public class SecurityQuestionEnvelope extends BaseResponse {
    /**
     * No annotation, so the JSON key must be exactly "data"; null when absent.
     */
    SecurityAnswer data;

    public SecurityAnswer getData() {
        return data;
    }

    public void setData(SecurityAnswer data) {
        this.data = data;
    }
}
