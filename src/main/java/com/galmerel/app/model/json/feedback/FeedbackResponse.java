package com.galmerel.app.model.json.feedback;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Wraps a {@link Feedback} in the base response.
 */
public class FeedbackResponse extends BaseResponse {

    /**
     * Bound by field name "data"; null if the key is missing.
     */
    Feedback data;

    public Feedback getData() {
        return data;
    }

    public void setData(Feedback data) {
        this.data = data;
    }
}
