package com.galmerel.app.model.json;

/**
 * Reply to updating a delivery address: status and message.
 */
public class UpdateAddressResult extends BaseResponse {
}
