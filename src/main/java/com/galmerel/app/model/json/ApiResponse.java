package com.galmerel.app.model.json;

/**
 * Generic reply with status and message, as registration returns it.
 */
public class ApiResponse extends BaseResponse {
}
