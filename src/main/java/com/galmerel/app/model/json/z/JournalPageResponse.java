package com.galmerel.app.model.json.z;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Reply with one page of the credit journal.
 */
public class JournalPageResponse extends BaseResponse {
}
