package com.galmerel.app.model.json.z0;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Reply to changing the user's language: status and message.
 */
public class LocaleResponse extends BaseResponse {
}
