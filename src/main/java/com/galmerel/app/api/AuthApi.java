/*
 * Declares Retrofit form posts for phone sign-in: requesting a one-time code, verifying a phone
 * with a code, logging in with that code, and registering a name. Each value is sent as a
 * form-encoded field, and no call here takes a session cookie.
 */
package com.galmerel.app.api;

import com.galmerel.app.model.json.ApiResponse;
import com.galmerel.app.model.json.LoginWithOtpResult;
import com.galmerel.app.model.json.OTPLoginResult;
import com.galmerel.app.model.json.VerifyPhoneResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    @FormUrlEncoded
    @POST("/api/authentication/v3/user/otp")
    Call<OTPLoginResult> requestOtp(@Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded
    @POST("/api/v2/users/verifyPhone")
    Call<VerifyPhoneResult> verifyPhone(
            @Field("phoneNumber") String phone,
            @Field("verificationCode") String code);

    @FormUrlEncoded
    @POST("/api/authentication/v2/user")
    Call<LoginWithOtpResult> login(
            @Field("phoneNumber") String phone,
            @Field("otpCode") String otpCode);

    /**
     * register sends the code under the same verificationCode field name that verifyPhone uses.
     */
    @FormUrlEncoded
    @POST("/api/user-management/v1/users/register")
    Call<ApiResponse> register(
            @Field("phoneNumber") String phone,
            @Field("name") String name,
            @Field("verificationCode") String code);
}
