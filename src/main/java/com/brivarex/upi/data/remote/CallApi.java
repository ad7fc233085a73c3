/*
 * Wraps each backend call of the app in a Volley request. Most methods serialize a request model
 * to JSON with Gson, wrap it in a POST GsonRequest aimed at one endpoint path appended to API_URL
 * or BASE_URL, and add it to the shared RequestQueue, returning the queued request at once.
 * Results arrive later through the caller's Response.Listener, typed to the matching response
 * model, and failures arrive through the Response.ErrorListener; nothing here retries or inspects
 * a result. The two token methods instead send form-encoded StringRequests to OAUTH_URL and save
 * the returned tokens in SharedPreferenceHelper before notifying the caller. getAccessToken sends
 * the refresh token read from there, so one must already be saved, for example by an earlier
 * successful getRefreshToken.
 */
package com.brivarex.upi.data.remote;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.common.DeviceDetailsSingleton;
import com.brivarex.upi.common.LogUtil;
import com.brivarex.upi.common.NonFinancialRequest;
import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.models.request.CheckVPA;
import com.brivarex.upi.data.models.request.CommonRequest;
import com.brivarex.upi.data.models.request.CommonResponse;
import com.brivarex.upi.data.models.request.ListKeys;
import com.brivarex.upi.data.models.request.NPCIAPIRequest;
import com.brivarex.upi.data.models.request.SignInRequest;
import com.brivarex.upi.data.models.request.TransactDetail;
import com.brivarex.upi.data.models.request.UpdateProfileRequest;
import com.brivarex.upi.data.models.response.AccessToken;
import com.brivarex.upi.data.models.response.AccountListResponseRegister;
import com.brivarex.upi.data.models.response.BankListResponse;
import com.brivarex.upi.data.models.response.BusinessTypeResponse;
import com.brivarex.upi.data.models.response.CheckVpaResponse;
import com.brivarex.upi.data.models.response.HandShakeResponse;
import com.brivarex.upi.data.models.response.ListKeysResponse;
import com.brivarex.upi.data.models.response.RefreshToken;
import com.brivarex.upi.data.models.response.SecurityQuestionResponse;
import com.brivarex.upi.data.models.response.SignUpResponse;
import com.brivarex.upi.data.models.response.UpdateProfileResponse;
import com.brivarex.upi.data.models.response.banking.CoreData;
import com.brivarex.upi.data.models.response.checkdevice.CheckDeviceResponse;
import com.brivarex.upi.data.models.response.transact.NPCIAPIResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Each public method builds one Volley request, enqueues it and returns without waiting, so
 * callers must keep their listeners usable until Volley delivers either a response or an error.
 */
@SuppressWarnings("ALL")
public class CallApi<T>   {

    /**
     * Log tag for the LogUtil calls in the two token methods; it is taken from the class name
     * rather than written out by hand.
     */
    private String TAG = CallApi.class.getSimpleName();

    /**
     * Every request built in this class goes through this queue. It is public, so other code can
     * add requests to the same queue or cancel them there. A null queue is not rejected by the
     * constructor and shows up only as a NullPointerException on the first call.
     */
    public RequestQueue requestQueue;
    String refreshToken="";
    private Gson gson;

    /**
     * Stores the queue as given; it is neither copied nor started here.
     */
    public CallApi(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        gson = new Gson();
    }

    /**
     * POSTs the request as JSON to unblockVPAWeb under API_URL. RequestQueue.add returns the same
     * request object it enqueued, so the caller can cancel it before delivery.
     */
    public Request<CommonResponse> unblockVPA(CommonRequest commonRequest
            , final Response.Listener<CommonResponse> listener
            , final Response.ErrorListener errorListener) {
        // Gson writes a null argument as the JSON literal null, so a null request still produces a
        // body instead of failing here.
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "unblockVPAWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Same POST pattern, but the reply is parsed into SecurityQuestionResponse, the type the
     * listener receives. The path getSecretQuestionList has no Web suffix, unlike most API_URL
     * paths in this class.
     */
    public Request<SecurityQuestionResponse> getSecurityQuestions(CommonRequest commonRequest
                                                        , final Response.Listener<SecurityQuestionResponse> listener
                                                        , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<SecurityQuestionResponse>(Request.Method.POST, HSBCModule.API_URL + "getSecretQuestionList", SecurityQuestionResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }


    /**
     * Takes a CheckVPA model instead of CommonRequest; Gson serializes whatever fields that model
     * has, so the JSON keys follow its field names or any Gson annotations on them.
     */
    public Request<CheckVpaResponse> getVpa(CheckVPA commonRequest
                                            , final Response.Listener<CheckVpaResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CheckVpaResponse>(Request.Method.POST, HSBCModule.API_URL + "checkVpaWeb", CheckVpaResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * The single endpoint setDefOrRemAccountWeb serves both setting a default account and removing
     * one. Nothing in this method selects the action, so only the body the caller fills in differs
     * between the two.
     */
    public Request<CommonResponse> updateAccountList(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "setDefOrRemAccountWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Posts to updateDeviceSimWeb. The listener sees only the generic CommonResponse, so any
     * device-specific result has to be read from that model.
     */
    public Request<CommonResponse> updateDevice(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "updateDeviceSimWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * addOrRemoveFavBeniWeb covers both adding and removing a favourite beneficiary; as with the
     * account call, only the request body tells the two apart.
     */
    public Request<CommonResponse> updateBeneficiary(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "addOrRemoveFavBeniWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Unlike the other dispute calls, this one serializes a TransactDetail, the same model the
     * payment and collect methods send, so the dispute body carries transaction fields.
     */
    public Request<CommonResponse> raiseDispute(TransactDetail transactDetail
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "raiseDisputeWeb", CommonResponse.class, new Gson().toJson(transactDetail), listener,
                errorListener));
    }

    /**
     * Fetches the dispute list from getDisputeListWeb as a generic CommonResponse.
     */
    public Request<CommonResponse> getDisputeList(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "getDisputeListWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Fetches the list of dispute types. The class keeps no result, so a caller that needs the
     * list again must store it or request it again.
     */
    public Request<CommonResponse> getDisputeType(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "getDisputeTypeListWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * updateRemoveVpaWeb handles both updating and removing a VPA; which one happens depends on
     * the contents of the request body.
     */
    public Request<CommonResponse> updateVpa(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "updateRemoveVpaWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * The URL carries no query parameters, so any paging or filtering must be sent inside the
     * CommonRequest body.
     */
    public Request<CommonResponse> getTransactionHistory(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "tranHistWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Requests the list from getSpamVPAListWeb and parses it as a generic CommonResponse.
     */
    public Request<CommonResponse> getBlockedVPAList(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "getSpamVPAListWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Fetches the beneficiary list from fetchBeneficiaryListWeb as a generic CommonResponse.
     */
    public Request<CommonResponse> getBeneficiaryList(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "fetchBeneficiaryListWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Fetches collect entries from getCollectListWeb as a generic CommonResponse.
     */
    public Request<CommonResponse> getCollectList(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "getCollectListWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Asks getCustomerSecretDetailsWeb for the customer's stored question details.
     */
    public Request<CommonResponse> getSelectedSecurityQuestion(CommonRequest commonRequest
                                            , final Response.Listener<CommonResponse> listener
                                            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "getCustomerSecretDetailsWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Reloads the customer profile from getCustomerProfileInfoWeb into CoreData, the same type
     * authenticateUser delivers, so one handler can take both replies.
     */
    public Request<CoreData> refreshData(CommonRequest commonRequest
                                             , final Response.Listener<CoreData> listener
                                             , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CoreData>(Request.Method.POST, HSBCModule.API_URL + "getCustomerProfileInfoWeb", CoreData.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Posts to deRegisterWeb. The class keeps no state of its own, so any local data tied to the
     * account is left for the caller to clear.
     */
    public Request<CommonResponse> deRegisterAccount(CommonRequest commonRequest
                                             , final Response.Listener<CommonResponse> listener
                                             , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "deRegisterWeb", CommonResponse.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Posts the SignInRequest to verifyAppPinWeb; a successful reply is parsed into the same
     * CoreData profile model that refreshData returns.
     */
    public Request<CoreData> authenticateUser(SignInRequest signInRequest
            , final Response.Listener<CoreData> listener
            , final Response.ErrorListener errorListener) {

        return requestQueue.add(new GsonRequest<CoreData>(Request.Method.POST, HSBCModule.API_URL + "verifyAppPinWeb", CoreData.class, new Gson().toJson(signInRequest), listener,
                errorListener));
    }

    /**
     * The bank code travels in the CommonRequest body, while the path getBankAccountListWeb stays
     * fixed; the reply is parsed into AccountListResponseRegister.
     */
    public Request<AccountListResponseRegister> getAccountListWithBankCode(CommonRequest commonRequest
                                             , final Response.Listener<AccountListResponseRegister> listener
                                             , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<AccountListResponseRegister>(Request.Method.POST, HSBCModule.API_URL + "getBankAccountListWeb", AccountListResponseRegister.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Posts a NonFinancialRequest to verify_cust_credentials; no other call in this class is built
     * from that model.
     */
    public Request<CommonResponse> getBalanceEnquiryForVerify(NonFinancialRequest nonFinancialRequest
                                             , final Response.Listener<CommonResponse> listener
                                             , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "verify_cust_credentials", CommonResponse.class, new Gson().toJson(nonFinancialRequest), listener,
                errorListener));
    }

    /**
     * Sends the sign-up data to registerExplicitVpaWeb and parses the reply into SignUpResponse
     * instead of the generic CommonResponse.
     */
    public Request<SignUpResponse> submitSignUpData(CommonRequest registerRequest
                                             , final Response.Listener<SignUpResponse> listener
                                             , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<SignUpResponse>(Request.Method.POST, HSBCModule.API_URL + "registerExplicitVpaWeb", SignUpResponse.class, new Gson().toJson(registerRequest), listener,
                errorListener));
    }

    /**
     * Posts the reset inputs to resetAppPinWeb and returns a generic CommonResponse.
     */
    public Request<CommonResponse> submitResetAppPinInputs(CommonRequest resetAppPinRequest
                                             , final Response.Listener<CommonResponse> listener
                                             , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "resetAppPinWeb", CommonResponse.class, new Gson().toJson(resetAppPinRequest), listener,
                errorListener));
    }

    /**
     * Adds an account through addExplicitAccountWeb; the account details are carried in the
     * CommonRequest.
     */
    public Request<CommonResponse> submitNewAccount(CommonRequest addNewAccountDetails
                                             , final Response.Listener<CommonResponse> listener
                                             , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "addExplicitAccountWeb", CommonResponse.class, new Gson().toJson(addNewAccountDetails), listener,
                errorListener));
    }

    /**
     * Creates a VPA through createNewVpaWeb; the requested handle travels in the body.
     */
    public Request<CommonResponse> submitNewVpa(CommonRequest addVpaRequest
                                             , final Response.Listener<CommonResponse> listener
                                             , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.API_URL + "createNewVpaWeb", CommonResponse.class, new Gson().toJson(addVpaRequest), listener,
                errorListener));
    }

    /**
     * Uses BASE_URL instead of API_URL, like byPassGateWay and listKeysInit, so the request
     * reaches oauth2ClientHandshake outside the API path.
     */
    public Request<HandShakeResponse> handShakeWithServer(CommonRequest handshakeRequest
            , final Response.Listener<HandShakeResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<HandShakeResponse>(Request.Method.POST, HSBCModule.BASE_URL + "oauth2ClientHandshake", HandShakeResponse.class, new Gson().toJson(handshakeRequest), listener,
            errorListener));
    }

    /**
     * Gson turns a plain String into a quoted JSON string literal: an input of abc is sent as the
     * five characters "abc", with any quotes inside escaped.
     */
    public Request<CommonResponse> byPassGateWay(String s
            , final Response.Listener<CommonResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CommonResponse>(Request.Method.POST, HSBCModule.BASE_URL + "byPassGateWay", CommonResponse.class, new Gson().toJson(s), listener,
                errorListener));
    }

    /**
     * Posts the ListKeys model to listKeysService under BASE_URL and parses the reply into
     * ListKeysResponse.
     */
    public Request<ListKeysResponse> listKeysInit(ListKeys handshakeRequest
            , final Response.Listener<ListKeysResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<ListKeysResponse>(Request.Method.POST, HSBCModule.BASE_URL + "listKeysService", ListKeysResponse.class, new Gson().toJson(handshakeRequest), listener,
                errorListener));
    }

    /**
     * Fetches the bank list from getBankList, another API_URL path without the Web suffix.
     */
    public Request<BankListResponse> getBankListResponse(CommonRequest request
            , final Response.Listener<BankListResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<BankListResponse>(Request.Method.POST, HSBCModule.API_URL + "getBankList", BankListResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * The business type list comes from getMccListWeb and is parsed into BusinessTypeResponse.
     */
    public Request<BusinessTypeResponse> getBusinessTypeListResponse(CommonRequest request
            , final Response.Listener<BusinessTypeResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<BusinessTypeResponse>(Request.Method.POST, HSBCModule.API_URL + "getMccListWeb", BusinessTypeResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * Asks checkDeviceIdWeb about the device and parses the reply into CheckDeviceResponse.
     */
    public Request<CheckDeviceResponse> getDeviceIdResponse(CommonRequest request
            , final Response.Listener<CheckDeviceResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<CheckDeviceResponse>(Request.Method.POST, HSBCModule.API_URL + "checkDeviceIdWeb", CheckDeviceResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * First half of a pair: this call goes to setMpinInitiateWeb and getSetMpinSubmit goes to
     * setMpinConfWeb. This class does not force the initiate call to come before the confirm call,
     * so callers must order them.
     */
    public Request<NPCIAPIResponse> getSetMpinInit(NPCIAPIRequest request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "setMpinInitiateWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * Confirm step that goes with getSetMpinInit, sent to setMpinConfWeb with the same
     * NPCIAPIRequest model.
     */
    public Request<NPCIAPIResponse> getSetMpinSubmit(NPCIAPIRequest request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "setMpinConfWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * Initiate step of the change-MPIN pair; its confirm step is getChangeMpinSubmit.
     */
    public Request<NPCIAPIResponse> getChangeMpinInit(NPCIAPIRequest request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "changeMpinInitiateWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * Confirm step that goes with getChangeMpinInit, sent to changeMpinConfWeb.
     */
    public Request<NPCIAPIResponse> getChangeMpinSubmit(NPCIAPIRequest request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "changeMpinConfWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * Initiate step of the balance pair, sent to getAccBalInitiateWeb; its confirm step is
     * getBalanceSubmit.
     */
    public Request<NPCIAPIResponse> getBalanceInit(NPCIAPIRequest request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "getAccBalInitiateWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * Confirm step that goes with getBalanceInit, sent to getAccBalConfWeb.
     */
    public Request<NPCIAPIResponse> getBalanceSubmit(NPCIAPIRequest request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "getAccBalConfWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
            errorListener));
    }

    /**
     * Initiate step of a payment, sent to payTranInitiateWeb; getPaySubmitResponse sends the
     * confirm step.
     */
    public Request<NPCIAPIResponse> getPayResponse(TransactDetail request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "payTranInitiateWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
                errorListener));
    }

    /**
     * Starts a collect request through collectInitiateWeb with a TransactDetail body.
     */
    public Request<NPCIAPIResponse> getCollectInitResponse(TransactDetail request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "collectInitiateWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
                errorListener));
    }

    /**
     * Approves a collect request through collectApproveWeb; getCollectSubmitResponse sends the
     * confirm step to collectApproveConfWeb.
     */
    public Request<NPCIAPIResponse> getCollectResponse(TransactDetail request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "collectApproveWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
                errorListener));
    }

    /**
     * Confirm step of a payment, sent to payTranConfWeb with the same TransactDetail model as the
     * initiate step.
     */
    public Request<NPCIAPIResponse> getPaySubmitResponse(TransactDetail request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "payTranConfWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
                errorListener));
    }

    /**
     * Confirm step of a collect approval, sent to collectApproveConfWeb.
     */
    public Request<NPCIAPIResponse> getCollectSubmitResponse(TransactDetail request
            , final Response.Listener<NPCIAPIResponse> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<NPCIAPIResponse>(Request.Method.POST, HSBCModule.API_URL + "collectApproveConfWeb", NPCIAPIResponse.class, new Gson().toJson(request), listener,
                errorListener));
    }

    /**
     * Obtains a new token pair with the OAuth password grant and saves both tokens before
     * notifying the caller. It returns nothing, so the request cannot be cancelled through this
     * method.
     */
    public void getRefreshToken(final Response.Listener<RefreshToken> responseListener, final Response.ErrorListener errorListener) {
        String url = HSBCModule.OAUTH_URL;

        // The reply is taken as a raw String so it can be parsed here; Gson throws on malformed
        // JSON before any token is saved.
        StringRequest tokenRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.info(TAG, "Response received");
                RefreshToken refreshToken = new Gson().fromJson(response, RefreshToken.class);
                // The refresh token is saved first and the access token second; getAccessToken
                // later reads the refresh token saved here.
                SharedPreferenceHelper.getInstance().setRefreshToken(refreshToken.refreshToken);
                SharedPreferenceHelper.getInstance().setAccessToken(refreshToken.accessToken);
                // The listener receives a second, separately parsed RefreshToken, not the instance
                // used for saving; both are parsed from the same text and hold the same values.
                responseListener.onResponse(new Gson().fromJson(response, RefreshToken.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are passed on unchanged and nothing is saved, so any tokens saved earlier
                // stay in place.
                errorListener.onErrorResponse(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                // With form encoding, Volley builds the body from getParams as key=value pairs
                // joined by &, URL-encoded in UTF-8.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Password grant: the PSP code and the configured password serve as the
                // credentials.
                params.put("grant_type", "password");
                params.put("username", HSBCModule.PSP_CODE);
                params.put("password", HSBCModule.OAUTH_PASS);
                // client_id is the Android ID with the PSP code appended, so an ID of abc and a
                // code of XY give abcXY; getAccessToken builds it the same way, so both calls name
                // the same client.
                params.put("client_id", DeviceDetailsSingleton.getInstance().getAndroidId()+HSBCModule.PSP_CODE);
                params.put("client_secret", SharedPreferenceHelper.getInstance().getClientSecret());
                // Only the parameter names are logged, never their values.
                LogUtil.info(TAG, "getParams : " + params.keySet());
                return params;
            }

        };

        LogUtil.info(TAG, "refreshTokenURI : " + url);
        // Turns off Volley's response cache for this request, so every call goes to the network.
        tokenRequest.setShouldCache(false);
        requestQueue.add(tokenRequest);
    }

    /**
     * Posts to revokeSession and passes the parsed reply to the listener as a String.
     */
    public Request<String> killSession(CommonRequest commonRequest
            , final Response.Listener<String> listener
            , final Response.ErrorListener errorListener) {
        return requestQueue.add(new GsonRequest<String>(Request.Method.POST, HSBCModule.API_URL + "revokeSession", String.class, new Gson().toJson(commonRequest), listener,
                errorListener));
    }

    /**
     * Exchanges the saved refresh token for a new access token with the refresh_token grant. Only
     * the access token is saved, so the stored refresh token stays unchanged.
     */
    public void getAccessToken(final Response.Listener<AccessToken> responseListener, final Response.ErrorListener errorListener) {
        String refreshTokenURI = HSBCModule.OAUTH_URL;

        StringRequest tokenRequest = new StringRequest(Request.Method.POST, refreshTokenURI, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.info(TAG, "Response received");
                // Gson throws here on malformed JSON, so a bad reply leaves the saved access token
                // unchanged.
                AccessToken accessToken = new Gson().fromJson(response, AccessToken.class);
                SharedPreferenceHelper.getInstance().setAccessToken(accessToken.accessToken);
                // As in getRefreshToken, the listener gets a separately parsed copy of the same
                // reply.
                responseListener.onResponse(new Gson().fromJson(response, AccessToken.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures go straight to the caller; neither token is touched.
                errorListener.onErrorResponse(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                // Form-encoded like getRefreshToken, so the parameters below become the request
                // body.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // No username or password here; the saved refresh token stands in for them.
                params.put("grant_type", "refresh_token");
                params.put("client_id", DeviceDetailsSingleton.getInstance().getAndroidId()+HSBCModule.PSP_CODE);
                // Volley calls getParams when it builds the body at send time, so the refresh
                // token saved most recently before dispatch is the one sent.
                params.put("refresh_token", SharedPreferenceHelper.getInstance().getRefreshToken());
                params.put("client_secret", SharedPreferenceHelper.getInstance().getClientSecret());
                // As in getRefreshToken, only the key names reach the log.
                LogUtil.info(TAG, "getParams : " + params.keySet());
                return params;
            }

        };
        LogUtil.info(TAG, "refreshTokenURI : " + refreshTokenURI);
        // Added to the shared queue; the method returns nothing, so callers cannot cancel the
        // request through it.
        requestQueue.add(tokenRequest);
    }

    /**
     * Posts the UpdateProfileRequest to updateProfileInfoWeb and parses the reply into
     * UpdateProfileResponse.
     */
    public Request<UpdateProfileResponse> updateProfile(UpdateProfileRequest updateProfile
            , final Response.Listener<UpdateProfileResponse> listener, final Response.ErrorListener errorListener) {

        return requestQueue.add(new GsonRequest<UpdateProfileResponse>(Request.Method.POST, HSBCModule.API_URL + "updateProfileInfoWeb", UpdateProfileResponse.class, new Gson().toJson(updateProfile), listener,
                errorListener));
    }


}
