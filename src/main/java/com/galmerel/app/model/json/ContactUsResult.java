package com.galmerel.app.model.json;

/**
 * Reply of the contact-us request: status and message.
 */
public class ContactUsResult extends BaseResponse {
}
