/*
 * Posts payment details as a caller-built Gson JsonObject under an explicit JSON content type, so
 * the caller supplies both the whole body and the session cookie.
 */
package com.galmerel.app.api;

import com.google.gson.JsonObject;
import com.galmerel.app.model.json.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PaymentDetailsApi {

    @Headers("Content-Type: application/json")
    @POST("/api/v1/orders/uploadPaymentDetails")
    Call<BaseResponse> uploadPaymentDetails(
                    @Header("cookie") String cookie,
                    @Body JsonObject body);
}
