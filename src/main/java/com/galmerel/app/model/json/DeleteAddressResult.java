package com.galmerel.app.model.json;

/**
 * Reply to deleting a delivery address: status and message.
 */
public class DeleteAddressResult extends BaseResponse {
}
