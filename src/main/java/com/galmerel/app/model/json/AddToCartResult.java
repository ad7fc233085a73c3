package com.galmerel.app.model.json;

/**
 * Reply to adding a product to the cart or changing its quantity: status and message.
 */
public class AddToCartResult extends BaseResponse {
}
