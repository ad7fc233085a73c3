/*
 * Declares a request type with no fields, so Gson writes it as an empty JSON object.
 */
package com.brivarex.upi.data.models.request;

@SuppressWarnings("unused")
public class TransactSubmitRequest {
}
