package com.galmerel.app.model.json;

/**
 * Reply to logging out: status and message.
 */
public class LoginUserResult extends BaseResponse {
}
