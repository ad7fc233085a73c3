package com.galmerel.app.model.json;

/**
 * Reply to a phone verification: status and message only.
 */
public class VerifyPhoneResult extends BaseResponse {
}
