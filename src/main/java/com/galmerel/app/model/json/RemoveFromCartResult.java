package com.galmerel.app.model.json;

/**
 * Reply to removing a product from the cart: status and message.
 */
public class RemoveFromCartResult extends BaseResponse {
}
