package com.galmerel.app.model.json.feedback;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Wraps a {@link FeedbackSummary} in the base response.
 */
public final class FeedbackSummaryResponse extends BaseResponse {

    /**
     * Bound by field name "data"; stays null when the payload lacks it.
     */
    FeedbackSummary data;

    public FeedbackSummary getData() {
        return data;
    }

    public void setData(FeedbackSummary data) {
        this.data = data;
    }
}
