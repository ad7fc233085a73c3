package com.galmerel.app.model.json.z;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Reply with the user's credit summary.
 */
public class JournalSummaryResponse extends BaseResponse {
}
