/*
 * Declares Retrofit JSON posts for UPI accounts, VPAs, collect requests, disputes and device info.
 * Every method has the same signature shape: a cookie header, an Authorization header, the value
 * named phoneNumber sent in the tokenAuth header, deviceId sent in the Id header, a caller-built
 * JsonObject body and an access_token query parameter. Only the path and the response type differ,
 * so adding an operation means copying that shape and choosing its reply class. The interface
 * keeps no state, and every credential is passed on each call.
 */
package com.galmerel.app.api;

import com.google.gson.JsonObject;
import com.galmerel.app.model.json.PaymentRequests.PaymentRequestsResponse;
import com.galmerel.app.model.json.UpiRegister.RegisterResponse;
import com.galmerel.app.model.json.accountlist.AccountListWrapper;
import com.galmerel.app.model.json.addaccount.ReplyWrapper;
import com.galmerel.app.model.json.common.ResponseEnvelope;
import com.galmerel.app.model.json.deregister.ReplyAltWrapper;
import com.galmerel.app.model.json.bank.BankListResponseWrapper;
import com.galmerel.app.model.json.paymentresponse.PaymentResponseWrapper;
import com.galmerel.app.model.json.securityquestion.SecurityQuestionEnvelope;
import com.galmerel.app.model.json.confirm.ConfirmWrapper;
import com.galmerel.app.model.json.vpa.UpiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Because each body is a bare JsonObject, the compiler checks none of its keys; a missing key can
 * only be caught by the server's reply.
 */
public interface UpiApi {

    @Headers("Content-Type: application/json")
    @POST("/api/upi/transactionHistotry")
    Call<ConfirmWrapper> getTransactionHistory(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * access_token travels in the URL query string rather than in a header, and a null token drops
     * the parameter from the URL entirely.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/getBankAccountList")
    Call<AccountListWrapper> getBankAccountList(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * The reply is RegisterResponse from the UpiRegister package, not the vpa package's
     * UpiResponse used by getCustomerProfile, so registration and profile replies are parsed into
     * different classes.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/registerVPA")
    Call<RegisterResponse> registerVpa(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * This call returns the common ResponseEnvelope, which several other calls here share, so one
     * handler type can serve all of them.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/unblockVpa")
    Call<ResponseEnvelope> unblockVpa(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * One path and one reply type cover both actions named by the method, and the signature has no
     * separate flag to choose between them.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/setDefOrRemAccount")
    Call<ResponseEnvelope> setDefaultOrRemoveAccount(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * Deregistration replies in ReplyAltWrapper, while addExplicitAccount replies in ReplyWrapper;
     * the two are separate classes from separate packages and are not interchangeable.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/deregisterVPA")
    Call<ReplyAltWrapper> deregisterVpa(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * Even this bank list needs the full credential set, so a caller must have the cookie,
     * Authorization value, tokenAuth value and device id before banks can be listed.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/getBankList")
    Call<BankListResponseWrapper> getBankList(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * An explicit account is added entirely from keys the caller places in the JsonObject; the
     * method itself adds nothing to the body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/addExplicitAccount")
    Call<ReplyWrapper> addExplicitAccount(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * Profile data comes back as the vpa package's UpiResponse, which no other call in this
     * interface returns.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/getCustomerProfile")
    Call<UpiResponse> getCustomerProfile(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * getCollectList reads collect requests into PaymentRequestsResponse, while
     * initiateCollectRequest below returns only the common envelope.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/getCollectLst")
    Call<PaymentRequestsResponse> getCollectList(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * Creating a collect request yields the shared ResponseEnvelope, so any detail of the created
     * request must be read from that envelope's contents.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/initiateCollectRequest")
    Call<ResponseEnvelope> initiateCollectRequest(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * Raising a dispute and listing disputes share the common ResponseEnvelope, so the caller
     * tells their replies apart by which call it made, not by the reply type.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/raiseDispute")
    Call<ResponseEnvelope> raiseDispute(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * This call uses the envelope imported at the top of the file; the dispute-type list below
     * does not, so a callback typed for one cannot receive the other.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/listDisputes")
    Call<ResponseEnvelope> listDisputes(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * This return type is a different class named ResponseEnvelope, from the response package.
     * It is fully qualified so it does not clash with the common one imported above.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/listDisputeTypes")
    Call<com.galmerel.app.model.json.response.ResponseEnvelope> listDisputeTypes(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * The spam VPA list also comes back in the common ResponseEnvelope, with the same credential
     * shape as every other call here.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/listSpamVpa")
    Call<ResponseEnvelope> listSpamVpa(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * Secret questions are parsed into SecurityQuestionEnvelope, a reply type used only by this
     * call.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/getSecretQuestionList")
    Call<SecurityQuestionEnvelope> getSecretQuestionList(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);

    /**
     * Device info updates reply in PaymentResponseWrapper, from the paymentresponse package,
     * rather than in any envelope used elsewhere in this interface.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/upi/updateDeviceInfo")
    Call<PaymentResponseWrapper> updateDeviceInfo(
            @Header("cookie") String cookie,
            @Header("Authorization") String authorization,
            @Header("tokenAuth") String phoneNumber,
            @Header("Id") String deviceId,
            @Body JsonObject body,
            @Query("access_token") String accessToken);
}
