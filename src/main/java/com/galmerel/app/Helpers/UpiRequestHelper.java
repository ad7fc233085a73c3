package com.galmerel.app.Helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.common.DeviceDetailsSingleton;
import com.brivarex.upi.common.HSBCMiddleWare;
import com.brivarex.upi.common.NPCIDetails;
import com.brivarex.upi.common.SendSMS;
import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.models.AdditionalInfo;
import com.brivarex.upi.data.models.CollectRequest;
import com.brivarex.upi.data.models.PayeeDetails;
import com.brivarex.upi.data.models.PayerDetails;
import com.brivarex.upi.data.models.UserDetails;
import com.brivarex.upi.data.models.request.AppPin;
import com.brivarex.upi.data.models.request.CheckVPA;
import com.brivarex.upi.data.models.request.CommonRequest;
import com.brivarex.upi.data.models.request.NPCIAPIRequest;
import com.brivarex.upi.data.models.request.Pagination;
import com.brivarex.upi.data.models.request.RequestInfo;
import com.brivarex.upi.data.models.request.TransactDetail;
import com.brivarex.upi.data.models.response.AccessToken;
import com.brivarex.upi.data.models.response.CheckVpaResponse;
import com.brivarex.upi.data.models.response.RefreshToken;
import com.brivarex.upi.data.models.response.SecurityQuestion;
import com.brivarex.upi.data.models.response.TransactionHistory;
import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.brivarex.upi.data.models.response.banking.VPADetail;
import com.brivarex.upi.data.models.response.checkdevice.CheckDeviceResponse;
import com.galmerel.app.R;
import com.galmerel.app.api.UpiApi;
import com.galmerel.app.model.json.PayData;
import com.galmerel.app.model.json.vpa.UpiResponseData;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.StringUtils;
import com.galmerel.app.utils.ToastUtils;

import com.google.api.client.util.Base64;

import java.util.function.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import retrofit2.Call;

/**
 * Builds and sends UPI requests.
 *
 * When an API call returns 401, a new access token is fetched with
 * getAccessTokenAPI() (falling back to getRefreshTokenAPI() on error)
 * and the pending request is sent again. A request that keeps failing
 * with 401 is retried a limited number of times before the error is
 * returned to the caller.
 */
public class UpiRequestHelper implements ResultListener {

    private ProgressDialog progressDialog;

    private int retryCount;
    private int retryRequestCode;
    private int pendingRequestCode;

    private ProgressBar progressBar;

    private String userName;
    private String requestType;
    private String bankCode;
    private String virtualAddress;
    private String respRefNo;
    private String disputeRemark;
    public static CheckDeviceResponse cachedDeviceResponse;

    private UpiResponseData vpaResponse;
    private CheckDeviceResponse pendingDeviceResponse;
    private SecurityQuestion securityQuestion;
    private AccountDetail accountDetail;
    private String disputeType;
    private TransactionHistory transactionHistory;
    public static Call lastCall;
    private Activity activity;
    private ResultListener callback;
    private final UpiApi apiService;
    private SharedPreferences sharedPrefs;
    private String spamRefNo;

    private final HSBCModule hsbcModule;

    public UpiRequestHelper(Activity activity, ResultListener callback) {
        this.retryCount = 0;
        this.activity = activity;
        this.callback = callback;

        // Decode the stored keys from AppConfig at runtime
        String aValUp2 = new String(Base64.decodeBase64(AppConfig.encodedKeyA.getBytes()));
        String aValUp1 = new String(Base64.decodeBase64(AppConfig.encodedKeyB.getBytes()));
        String aValIv = new String(Base64.decodeBase64(AppConfig.encodedKeyC.getBytes()));
        String aValSecret = new String(Base64.decodeBase64(AppConfig.encodedKeyD.getBytes()));
        this.hsbcModule = HSBCModule.getInstance(
                activity.getApplication(),
                AppConfig.apiVersionCode,
                aValUp2,
                AppConfig.apiVersionName,
                aValIv,
                aValUp1,
                aValSecret,
                false);
        this.sharedPrefs = activity.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);

        // Build UpiApi service. In production the connection is pinned
        // to the given key hash.
        if (AppConfig.environment == AppConfig.Environment.PRODUCTION) {
            this.apiService = ApiClient.createPinnedRetrofit(
                    AppConfig.upiBaseUrl,
                    activity,
                    "KtM2dAMdXKs2k0ngvKd+P2+1TMYvL3QzBHsZubJwPtI="
            ).create(UpiApi.class);
        } else {
            this.apiService = ApiClient.createRetrofitInsecure(
                    AppConfig.upiBaseUrl, false
            ).create(UpiApi.class);
        }
    }

    private String id() {
        return "HSBC" + UUID.randomUUID().toString().replace("-", "").toUpperCase().substring(0, 26);
    }

    // ==================================================================
    // Check device status (API call).
    // ==================================================================
    public static void checkDeviceStatus(Activity activity, final Consumer<CheckDeviceResponse> consumer) {
        try {
            if (SharedPreferenceHelper.getInstance() != null && !
                    SharedPreferenceHelper.getInstance().isServerGenIdCreated())
                return;

            UpiRequestHelper requestHelper = create(activity, new ResultListener() {
                @Override
                public void onSuccess2(int requestCode, Object response, okhttp3.Headers statusMessage) {
                    /* no-op  -- only checkDevice is used here */
                }

                @Override
                public void onFailure2(int requestCode, String errorMessage, int reason) {
                    /* no-op */
                }
            });

            requestHelper.checkDevice("", new HSBCMiddleWare.ResponseListener() {
                @Override
                public void onFailure(int failureFlag) {
                    cachedDeviceResponse = null;
                }

                @Override
                public void onResponse(String responseJson) {
                    CheckDeviceResponse deviceResp = new Gson().fromJson(responseJson, CheckDeviceResponse.class);

                    if (deviceResp.status.equals("S")) {
                        cachedDeviceResponse = deviceResp;
                        consumer.accept(deviceResp);
                    } else {
                        DebugLog.logMessage(deviceResp.statusDesc);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getStatusLabel(String code) {
        if (code.equals("S"))
            return "SUCCESS";
        if (code.equals("F"))
            return "FAILURE";
        if (code.equals("P"))
            return "PENDING";
        if (code.equals("X"))
            return "EXPIRED";
        if (code.equals("R"))
            return "REJECTED";
        return code.equals("T") ? "TIMEOUT" : "FAILURE";
    }

    // ==================================================================
    // Fetch new access token via HSBC SDK.
    // ==================================================================
    final void refreshAccessToken(final RefreshCallback callback) {
        hsbcModule.HSBCMiddleWare.getRefreshTokenAPI(
                new Response.Listener<RefreshToken>() {
                    public void onResponse(RefreshToken refreshToken) {
                        SharedPreferenceHelper.getInstance().setAccessToken(refreshToken.accessToken);
                        callback.onSuccess();
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError volleyError) {
                        hideProgress();
                        volleyError.printStackTrace();
                        callback.onError(volleyError);
                    }
                });
    }

    // ==================================================================
    // UTILITIES
    // ==================================================================

    public static boolean isValidVpa(String vpa) {
        return vpa.matches("[a-zA-Z0-9\\.\\-]{2,256}\\@[a-zA-Z][a-zA-Z]{2,64}");
    }

    // ==================================================================
    // Retry a failed API call by request code.
    // ==================================================================
    private void retryRequest(int requestCode) {
        switch (requestCode) {
            case 111:
                fetchSecurityQuestions();
                break;
            case 101:
                fetchBankList();
                break;
            case 103:
                updateDevice(pendingDeviceResponse, securityQuestion);
                break;
            case 104:
                fetchProfile();
                break;
            case 106:
                deregisterDevice(pendingDeviceResponse, securityQuestion);
                break;
            case 107:
                registerVpa(userName, securityQuestion, respRefNo, accountDetail);
                break;
            case 108:
                addAccount(respRefNo, virtualAddress, accountDetail);
                break;
            case 112:
                fetchTransactionHistory();
                break;
            case 114:
                fetchPaymentRequests(vpaResponse);
                break;
            case 102:
                fetchAccountList(bankCode, userName);
                break;
            case 115:
                fetchVpaAccounts(bankCode, virtualAddress);
                break;
            case 116:
                modifyAccount(requestType, virtualAddress, accountDetail);
                break;
            case 117:
                modifyAccount(requestType, virtualAddress, accountDetail);
                break;
            case 118:
                raiseDispute(transactionHistory, disputeType, disputeRemark);
                break;
            case 119:
                fetchDisputeTypes();
                break;
            case 120:
                fetchDisputeList(virtualAddress, "", "", requestType);
                break;
            case 121:
                fetchSpamList();
                break;
            case 122:
                blockUnblockVpa(virtualAddress, requestType, spamRefNo);
                break;
        }
    }

    public static UpiRequestHelper create(Activity activity, ResultListener listener) {
        return new UpiRequestHelper(activity, listener);
    }

    private void showProgress(String message) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        if (StringUtils.isBlank(message)) {
            this.progressDialog = new ProgressDialog(this.activity, R.style.DialogCustom);
        } else {
            this.progressDialog = new ProgressDialog(this.activity);
        }
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setMessage(message);
        try {
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void hideProgress() {
        if (this.progressBar != null && this.activity != null && !this.activity.isFinishing()) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            if (this.progressDialog != null && this.activity != null && !this.activity.isFinishing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    public static void generateAppGenId() {
        String genId = "UPI" + UUID.randomUUID().toString().replace("-", "").toUpperCase().substring(0, 32);
        SharedPreferenceHelper.getInstance().setAppGenId(genId);
        DebugLog.logMessageWithTag("----", "generateAppGenId: " + genId);
    }

    public void fetchAccountList(String bankCode, String userName) {
        pendingRequestCode = 102;
        this.bankCode = bankCode;
        this.userName = userName;
        showProgress(this.activity.getString(R.string.lbl_fetching_accounts));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.bankCode = bankCode;
        commonRequest.userDetails = new UserDetails();
        commonRequest.userDetails.mobileNumber = SharedPreferenceHelper.getInstance().getMobileNumber();
        commonRequest.requestType = "R";
        commonRequest.userDetails.name = userName;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----accountlist", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.getBankAccountList(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 102);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchVpaAccounts(String bankCode, String virtualAddress) {
        this.pendingRequestCode = 115;
        this.bankCode = bankCode;
        this.virtualAddress = virtualAddress;
        showProgress(this.activity.getString(R.string.lbl_fetching_accounts));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.bankCode = bankCode;
        commonRequest.userDetails = new UserDetails();
        commonRequest.userDetails.mobileNumber = SharedPreferenceHelper.getInstance().getMobileNumber();
        commonRequest.userDetails.tempVPA = virtualAddress;
        commonRequest.requestType = "A";
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----accountlist", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.getBankAccountList(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 115);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================================================================
    // Bank operations
    // ==================================================================

    public void fetchBankList() {
        pendingRequestCode = 101;
        showProgress(this.activity.getString(R.string.lbl_fetching_bank_list));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----banklist", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.getBankList(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 101);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================================================================
    // Dispute operations
    // ==================================================================

    public void fetchDisputeList(String virtualAddress, String startDate, String endDate, String status) {
        this.pendingRequestCode = 120;
        this.virtualAddress = virtualAddress;
        this.requestType = status;
        showProgress(this.activity.getString(R.string.lbl_fetching_tickets));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.additionalInfo = new AdditionalInfo();
        commonRequest.additionalInfo.addInfo10 = "NA";
        commonRequest.additionalInfo.addInfo9 = "NA";
        commonRequest.requestInfo = requestInfo;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        commonRequest.VPA = virtualAddress;
        commonRequest.requestType = status;
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----dispute list", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.listDisputes(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 120);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchDisputeTypes() {
        pendingRequestCode = 119;
        showProgress("");
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----dispute type list", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.listDisputeTypes(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 119);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HSBCModule getHsbcModule() {
        return hsbcModule;
    }

    // ==================================================================
    // Payment request operations
    // ==================================================================

    public void fetchPaymentRequests(UpiResponseData vpaResponse) {
        pendingRequestCode = 114;
        this.vpaResponse = vpaResponse;
        showProgress(this.activity.getString(R.string.lbl_retrieving_payment_requests));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.VPA = ((VPADetail) vpaResponse.getVpaAccountDetails().get(0)).vpaId;
        commonRequest.requestInfo = requestInfo;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----payment inbox", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.getCollectList(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 114);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================================================================
    // Profile operations
    // ==================================================================

    public void fetchProfile() {
        this.pendingRequestCode = 104;
        showProgress(this.activity.getString(R.string.lbl_fetching_profile));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----profile", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.getCustomerProfile(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 104);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchSpamList() {
        this.pendingRequestCode = 121;
        showProgress(this.activity.getString(R.string.lbl_fetching_blacklist));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----spam list", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.listSpamVpa(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 121);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchTransactionHistory() {
        this.pendingRequestCode = 112;
        showProgress(this.activity.getString(R.string.lbl_fetching_transaction_history));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        Calendar calendar = Calendar.getInstance();
        new SimpleDateFormat("dd-MM-yyyy");
        commonRequest.pagination = new Pagination();
        calendar.add(5, -1);
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----tansactions", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.getTransactionHistory(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 112);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void modifyAccount(String updateType, String oldVirtualAddress, AccountDetail accountDetail) {
        this.pendingRequestCode = updateType.equals("RA") ? 116 : 117;
        this.accountDetail = accountDetail;
        this.requestType = updateType;
        showProgress(updateType.equals("RA") ? this.activity.getString(R.string.lbl_removing_account) : this.activity.getString(R.string.lbl_setting_as_default_account));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        if (updateType.equals("DA")) {
            accountDetail.upiPinFlag = "N";
        }
        commonRequest.updateAccountList = new ArrayList<>();
        commonRequest.updateAccountList.add(accountDetail);
        commonRequest.requestType = updateType;
        commonRequest.userDetails = new UserDetails();
        commonRequest.userDetails.tempVPA = oldVirtualAddress;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----modifyAcc", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.setDefaultOrRemoveAccount(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, updateType.equals("RA") ? 116 : 117);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================================================================
    // Payment operations
    // ==================================================================

    public void initiatePayment(String payeeVpa, String payeeName, String amount, String payerVpa, String senderAccountId, String message, String orderId, final HSBCMiddleWare.ResponseListener responseListener) {
        showProgress(this.activity.getString(R.string.lbl_initiating_payment));
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.meOrderNo = orderId;
        requestInfo.pspRefNo = id();
        String pspRefNo = requestInfo.pspRefNo;
        requestInfo.pspRefNo = pspRefNo.substring(0, pspRefNo.length() - orderId.length()) + orderId;
        TransactDetail txn = new TransactDetail();
        txn.requestInfo = requestInfo;
        txn.additionalInfo = new AdditionalInfo();
        txn.additionalInfo.addInfo10 = orderId;
        txn.additionalInfo.addInfo9 = "NA";
        txn.amount = amount;
        txn.payeeDetails = new PayeeDetails();
        txn.payeeDetails.virtualAddress = payeeVpa;
        txn.payeeDetails.name = payeeName;
        txn.payeeDetails.vpaType = "VA";
        txn.payerDetails = new PayerDetails();
        txn.payerDetails.accountId = senderAccountId;
        txn.payerDetails.virtualAddress = payerVpa;
        txn.transactionNote = message;
        txn.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(txn);
        DebugLog.logMessageWithTag("----pay", rawJson);
        try {
            hsbcModule.HSBCMiddleWare.onPayInitiation(rawJson, new HSBCMiddleWare.ResponseListener() {
                public void onFailure(int failureFlag) {
                    hideProgress();
                    DebugLog.logDebugWithTag("----", "failureFlag : " + failureFlag);
                    responseListener.onFailure(failureFlag);
                }

                public void onResponse(String responseJson) {
                    hideProgress();
                    com.brivarex.upi.data.models.response.transact.PayResponse payResp = new Gson().fromJson(responseJson, com.brivarex.upi.data.models.response.transact.PayResponse.class);
                    responseListener.onResponse(responseJson);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initiatePaymentFromData(PayData payData, String payeeVpa, String payeeName, String amount, String payerVpa, String senderAccountId, String message, final HSBCMiddleWare.ResponseListener responseListener) {
        showProgress(this.activity.getString(R.string.lbl_initiating_payment));
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        TransactDetail txn = new TransactDetail();
        txn.requestInfo = requestInfo;
        txn.additionalInfo = new AdditionalInfo();
        txn.additionalInfo.addInfo10 = "NA";
        txn.additionalInfo.addInfo9 = "NA";
        txn.amount = amount;
        txn.payeeDetails = new PayeeDetails();
        txn.payeeDetails.virtualAddress = payeeVpa;
        txn.payeeDetails.name = payeeName;
        txn.payeeDetails.vpaType = "VA";
        txn.payerDetails = new PayerDetails();
        txn.payerDetails.accountId = senderAccountId;
        txn.payerDetails.virtualAddress = payerVpa;
        txn.transactionNote = message;
        txn.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(txn);
        DebugLog.logMessageWithTag("----pay", rawJson);
        try {
            hsbcModule.HSBCMiddleWare.onPayInitiation(rawJson, new HSBCMiddleWare.ResponseListener() {
                public void onFailure(int failureFlag) {
                    hideProgress();
                    DebugLog.logDebugWithTag("----", "failureFlag : " + failureFlag);
                    responseListener.onFailure(failureFlag);
                }

                public void onResponse(String responseJson) {
                    hideProgress();
                    com.brivarex.upi.data.models.response.transact.PayResponse payResp = new Gson().fromJson(responseJson, com.brivarex.upi.data.models.response.transact.PayResponse.class);
                    responseListener.onResponse(responseJson);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void approveCollectRequest(CollectRequest collectRequest, UpiResponseData vpaDetails, AccountDetail accountDetail, String requestType, final HSBCMiddleWare.ResponseListener responseListener) {
        showProgress(this.activity.getString(R.string.lbl_updating_request));
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        TransactDetail txn = new TransactDetail();
        txn.requestInfo = requestInfo;
        txn.payerDetails = new PayerDetails();
        txn.payerDetails.virtualAddress = ((VPADetail) vpaDetails.getVpaAccountDetails().get(0)).vpaId;
        txn.payerDetails.accountId = String.valueOf(accountDetail.accountId);
        txn.upiTransRefNo = Long.parseLong(collectRequest.upiTrnRefNo);
        txn.npciTranId = collectRequest.txnId;
        txn.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        txn.approvalStatus = requestType;
        String rawJson = new Gson().toJson(txn);
        DebugLog.logMessageWithTag("----approve", rawJson);
        hsbcModule.HSBCMiddleWare.onCollectApprove(rawJson, new HSBCMiddleWare.ResponseListener() {
            public void onFailure(int failureFlag) {
                hideProgress();
                responseListener.onFailure(failureFlag);
                DebugLog.logDebugWithTag("----VPA", "failureFlag : " + failureFlag);
            }

            public void onResponse(String responseJson) {
                DebugLog.logMessageWithTag("---Aprrover", responseJson);
                hideProgress();
                responseListener.onResponse(responseJson);
            }
        });
    }

    public void raiseDispute(TransactionHistory transaction, String disputeType, String remark) {
        this.pendingRequestCode = 118;
        this.transactionHistory = transaction;
        this.disputeRemark = remark;
        this.disputeType = disputeType;
        showProgress(this.activity.getString(R.string.lbl_initiating_dispute_request));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        TransactDetail txn = new TransactDetail();
        txn.requestInfo = requestInfo;
        txn.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        txn.disputeRemark = remark;
        txn.custRefNo = transaction.customerRefNo;
        txn.upiTranRefNo = transaction.refNo;
        txn.disputeType = disputeType;
        String rawJson = new Gson().toJson(txn);
        DebugLog.logMessageWithTag("----raise dispute", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.raiseDispute(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 118);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSmsSender(int simSlot, String smsText, String smsEncKey, String smsGateway, String simNumbers, String senderId) {
        generateAppGenId();
        Bundle bundle = new Bundle();
        bundle.putString("slot", String.valueOf(simSlot));
        String simNumber = simNumbers.contains("#") ? simNumbers.split("#")[simSlot] : simNumbers;
        bundle.putString("smsContent", smsText);
        bundle.putString("smsEncKey", smsEncKey);
        bundle.putString("smsGateWayNo", smsGateway);
        bundle.putString("simNo", simNumber);
        bundle.putString("appGenId", SharedPreferenceHelper.getInstance().getAppGenId());
        bundle.putString("mobileNumber", senderId);
        Intent intent = new Intent(this.activity.getApplicationContext(), SendSMS.class);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 105);
    }

    public void registerVpa(String name, SecurityQuestion securityQuestion, String appGenId, AccountDetail accountDetail) {
        this.userName = name;
        this.securityQuestion = securityQuestion;
        this.respRefNo = appGenId;
        this.accountDetail = accountDetail;
        this.pendingRequestCode = 107;
        showProgress(this.activity.getString(R.string.lbl_registering));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        requestInfo.pspRespRefNo = appGenId;
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.updateAccountList = new ArrayList<>();
        accountDetail.isDefault = true;
        commonRequest.updateAccountList.add(accountDetail);
        commonRequest.userDetails = new UserDetails();
        commonRequest.userDetails.appPin = new AppPin();
        commonRequest.userDetails.appPin.newAppPin = "123456";
        commonRequest.userDetails.tempAccountId = accountDetail.accountId;
        commonRequest.userDetails.mobileNumber = SharedPreferenceHelper.getInstance().getMobileNumber();
        commonRequest.userDetails.name = name;
        commonRequest.userDetails.emailId = "";
        commonRequest.userDetails.alternativeMobileNumber = "";
        commonRequest.userDetails.securityQuestion = securityQuestion;
        commonRequest.userDetails.tempVPA = SharedPreferenceHelper.getInstance().getMobileNumber() + CommonUtils.randomLetters(5) + "@hsbc";
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----registervpa", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.registerVpa(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 107);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMpin(String virtualAddress, int accountId, String cardExpiry, String cardNumber, boolean isAto, final HSBCMiddleWare.ResponseListener responseListener) {
        showProgress(this.activity.getString(R.string.lbl_setting_mpin));
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        NPCIAPIRequest mpinRequest = new NPCIAPIRequest();
        mpinRequest.accountId = String.valueOf(accountId);
        mpinRequest.expiryDate = cardExpiry;
        mpinRequest.lastSixDigitDebitCardno = cardNumber;
        mpinRequest.cardType = "O";
        mpinRequest.virtualAddress = virtualAddress;
        mpinRequest.requestInfo = requestInfo;
        mpinRequest.addInfo = new AdditionalInfo();
        mpinRequest.addInfo.addInfo10 = "NA";
        mpinRequest.addInfo.addInfo9 = "NA";
        mpinRequest.reVerify = isAto ? "Y" : "N";
        mpinRequest.deviceInfo = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(mpinRequest);
        DebugLog.logMessageWithTag("----mpin", rawJson);
        try {
            hsbcModule.HSBCMiddleWare.onSetMpin(rawJson, new MpinResponseListener(this, responseListener, virtualAddress, accountId, cardExpiry, cardNumber, isAto), isAto ? "Y" : "N", String.valueOf(accountId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UpiRequestHelper setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    public void updateDevice(CheckDeviceResponse checkDeviceResponse, SecurityQuestion securityQuestion) {
        this.pendingRequestCode = 103;
        this.pendingDeviceResponse = checkDeviceResponse;
        this.securityQuestion = securityQuestion;
        showProgress(this.activity.getString(R.string.lbl_updating_device));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.bankCode = "HSBC";
        commonRequest.requestType = "D";
        commonRequest.userDetails = new UserDetails();
        commonRequest.userDetails.mobileNumber = SharedPreferenceHelper.getInstance().getMobileNumber();
        commonRequest.userDetails.securityQuestion = securityQuestion;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(DeviceDetailsSingleton.getInstance().isDualSimDetectable());
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----updatedevice", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.updateDeviceInfo(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 103);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reverifyBalance(AccountDetail account, final HSBCMiddleWare.ResponseListener listener) {
        showProgress(this.activity.getString(R.string.lbl_verifying_account));
        NPCIDetails npciDetails = null;
        if (cachedDeviceResponse != null) {
            npciDetails = new NPCIDetails();
            npciDetails.accountId = "" + account.accountId;
            npciDetails.accountNum = account.accountNumber;
            npciDetails.atmLength = account.atmLength;
            npciDetails.bankName = account.bankName;
            npciDetails.refUrl = account.refUrl;
            npciDetails.uPinFType = account.crdType;
            npciDetails.upiPinLength = account.upiPinLength;
            npciDetails.formatType = account.formatType;
            npciDetails.otpLength = account.otpCrdLength;
            npciDetails.virtualAddress = account.fVaddr;
            npciDetails.mobileNo = cachedDeviceResponse.deviceInfo.mobileNo;
        }
        DebugLog.logMessageWithTag("----re verify", new Gson().toJson(npciDetails));
        hsbcModule.HSBCMiddleWare.onReverifyBalanceEnquiry(npciDetails, new HSBCMiddleWare.ResponseListener() {
            public void onFailure(int failureFlag) {
                hideProgress();
                DebugLog.logDebugWithTag("----", "failureFlag : " + failureFlag);
                listener.onFailure(failureFlag);
            }

            public void onResponse(String responseJson) {
                hideProgress();
                DebugLog.logMessageWithTag("-----reverifyr", responseJson);
                listener.onResponse(responseJson);
            }
        });
    }

    // ==================================================================
    // onSuccess2 -- handles 401 with access/refresh token retry.
    // ==================================================================
    @Override
    public void onSuccess2(final int requestCode, Object body, okhttp3.Headers error) {
        hideProgress();
        if (((com.galmerel.app.model.json.BaseResponse) body).getStatus() == 401) {
            showProgress(this.activity.getString(R.string.toast_please_wait));
            hsbcModule.HSBCMiddleWare.getAccessTokenAPI(new Response.Listener<AccessToken>() {
                public void onResponse(AccessToken accessToken) {
                    hideProgress();
                    SharedPreferenceHelper.getInstance().setAccessToken(accessToken.accessToken);
                    if (retryCount < 2 && retryRequestCode == pendingRequestCode) {
                        retryCount++;
                        retryRequestCode = pendingRequestCode;

                        UpiRequestHelper.this.retryRequest(pendingRequestCode);
                    } else if (retryRequestCode != pendingRequestCode) {
                        retryCount = 0;
                        retryRequestCode = pendingRequestCode;

                        UpiRequestHelper.this.retryRequest(pendingRequestCode);
                    } else {
                        callback.onFailure2(requestCode, "Invalid Access Token", -1);
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError volleyError) {
                    DebugLog.logMessageWithTag("------", "access token");
                    volleyError.printStackTrace();
                    hsbcModule.HSBCMiddleWare.getRefreshTokenAPI(new Response.Listener<RefreshToken>() {
                        public void onResponse(RefreshToken refreshToken) {
                            hideProgress();
                            SharedPreferenceHelper.getInstance().setAccessToken(refreshToken.accessToken);
                            UpiRequestHelper.this.retryRequest(pendingRequestCode);
                        }
                    }, new Response.ErrorListener() {
                        public void onErrorResponse(VolleyError volleyError) {
                            hideProgress();
                            DebugLog.logMessageWithTag("------", "refresh token");
                            volleyError.printStackTrace();
                            callback.onFailure2(requestCode, volleyError.getMessage(), -1);
                        }
                    });
                }
            });
            return;
        } else {
            try {
                AesCrypto cipher = new AesCrypto();
                String rawJson = new Gson().toJson(body);
                com.galmerel.app.model.json.common.ResponseEnvelope envelope = new Gson().fromJson(rawJson, com.galmerel.app.model.json.common.ResponseEnvelope.class);
                if (envelope.getData() != null && envelope.getData().getResp() != null && !envelope.getData().getResp().trim().equals("")) {
                    String decrypted = cipher.decrypt(envelope.getData().getResp(), HSBCModule.SECRET_KEY);
                    DebugLog.logMessageWithTag("----decryp", decrypted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callback.onSuccess2(requestCode, body, error);
    }

    // ==================================================================
    // Remaining API methods
    // ==================================================================

    public void addAccount(String appGenId, String oldVpa, AccountDetail accountDetail) {
        this.pendingRequestCode = 108;
        this.accountDetail = accountDetail;
        this.respRefNo = appGenId;
        this.virtualAddress = oldVpa;
        showProgress(this.activity.getString(R.string.lbl_adding_account));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        requestInfo.pspRespRefNo = appGenId;
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.userDetails = new UserDetails();
        commonRequest.updateAccountList = new ArrayList<>();
        accountDetail.isDefault = true;
        commonRequest.updateAccountList.add(accountDetail);
        commonRequest.userDetails.appPin = new AppPin();
        commonRequest.userDetails.appPin.newAppPin = "123456";
        commonRequest.userDetails.tempAccountId = accountDetail.accountId;
        commonRequest.userDetails.tempVPA = oldVpa;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----addAccount", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.addExplicitAccount(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 108);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void blockUnblockVpa(String virtualAddress, String requestType, String spamRefNo) {
        this.pendingRequestCode = 122;
        this.requestType = requestType;
        this.virtualAddress = virtualAddress;
        this.spamRefNo = spamRefNo;
        showProgress(new StringBuilder().append("Initiating ").append(requestType.equals("B") ? "Block" : "Unblock").append(" request").toString());
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.requestInfo = requestInfo;
        commonRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        commonRequest.requestType = requestType;
        commonRequest.VPA = virtualAddress;
        commonRequest.spamRefNo = spamRefNo;
        String rawJson = new Gson().toJson(commonRequest);
        DebugLog.logMessageWithTag("----blockUnblock", rawJson);
        try {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("pspId", AppConfig.apiVersionName);
            body.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.unblockVpa(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    body,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 122);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPinChange(int accountId, String virtualAddress, final HSBCMiddleWare.ResponseListener listener) {
        showProgress(this.activity.getString(R.string.lbl_requesting_pin_change));
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        NPCIAPIRequest mpinRequest = new NPCIAPIRequest();
        mpinRequest.accountId = String.valueOf(accountId);
        mpinRequest.virtualAddress = virtualAddress;
        mpinRequest.requestInfo = requestInfo;
        mpinRequest.addInfo = new AdditionalInfo();
        mpinRequest.addInfo.addInfo10 = "NA";
        mpinRequest.addInfo.addInfo9 = "NA";
        mpinRequest.deviceInfo = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(mpinRequest);
        DebugLog.logMessageWithTag("----mpin", rawJson);
        try {
            hsbcModule.HSBCMiddleWare.onChangeMpin(rawJson, new HSBCMiddleWare.ResponseListener() {
                public void onFailure(int failureFlag) {
                    hideProgress();
                    DebugLog.logDebugWithTag("----", "failureFlag : " + failureFlag);
                    listener.onFailure(failureFlag);
                }

                public void onResponse(String responseJson) {
                    hideProgress();
                    DebugLog.logMessageWithTag("-----mpinr", responseJson);
                    listener.onResponse(responseJson);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchBalance(AccountDetail account, String virtualAddress, final HSBCMiddleWare.ResponseListener listener) {
        showProgress(this.activity.getString(R.string.lbl_fetching_balance));
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        NPCIAPIRequest balanceRequest = new NPCIAPIRequest();
        balanceRequest.accountId = String.valueOf(account.accountId);
        balanceRequest.virtualAddress = virtualAddress;
        balanceRequest.requestInfo = requestInfo;
        balanceRequest.addInfo = new AdditionalInfo();
        balanceRequest.addInfo.addInfo10 = "NA";
        balanceRequest.addInfo.addInfo9 = "NA";
        balanceRequest.deviceInfo = DeviceDetailsSingleton.getInstance().getDeviceDetails(DeviceDetailsSingleton.getInstance().isDualSimDetectable());
        String rawJson = new Gson().toJson(balanceRequest);
        DebugLog.logMessageWithTag("----balance", rawJson);
        try {
            hsbcModule.HSBCMiddleWare.onBalanceEnquiry(rawJson, new HSBCMiddleWare.ResponseListener() {
                public void onFailure(int failureFlag) {
                    hideProgress();
                    DebugLog.logDebugWithTag("----", "failureFlag : " + failureFlag);
                    listener.onFailure(failureFlag);
                }

                public void onResponse(String responseJson) {
                    hideProgress();
                    DebugLog.logMessageWithTag("-----balancer", responseJson);
                    listener.onResponse(responseJson);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================================================================
    // Device & VPA check operations (SDK calls)
    // ==================================================================

    public void checkDevice(String progressMessage, final HSBCMiddleWare.ResponseListener responseListener) {
        if (!StringUtils.isBlank(progressMessage)) {
            showProgress(progressMessage);
        }
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest request = new CommonRequest();
        request.requestInfo = requestInfo;
        String rawJson = new Gson().toJson(request);
        DebugLog.logMessageWithTag("----", rawJson);
        hsbcModule.HSBCMiddleWare.checkDevice(rawJson, new HSBCMiddleWare.ResponseListener() {
            public void onResponse(String responseJson) {
                hideProgress();
                CheckDeviceResponse deviceResp = new Gson().fromJson(responseJson, CheckDeviceResponse.class);
                if (deviceResp.status.equals("S")) {
                    SharedPreferenceHelper.getInstance().setMobileNumber(StringUtils.isBlank(deviceResp.deviceInfo.mobileNo) ? deviceResp.deviceInfo.oldMobileNo : deviceResp.deviceInfo.mobileNo);
                    cachedDeviceResponse = deviceResp;
                }
                responseListener.onResponse(responseJson);
            }

            public void onFailure(int failureFlag) {
                hideProgress();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                DebugLog.logDebugWithTag("----", "failureFlag : " + failureFlag);
                if (!StringUtils.isBlank(progressMessage)) {
                    if (failureFlag == -3)
                        ToastUtils.showToast(activity.getString(R.string.lbl_unable_to_connect_to_server));
                    else if (failureFlag == -7)
                        ToastUtils.showToast(activity.getString(R.string.lbl_request_timeout));
                    else
                        ToastUtils.showToast(activity.getString(R.string.msg_something_went_wrong));
                }
                responseListener.onFailure(failureFlag);
            }
        });
    }

    @Override
    public void onFailure2(int requestCode, String errorMessage, int reason) {

        DebugLog.logMessageWithTag("-----", errorMessage);
        hideProgress();
        callback.onFailure2(requestCode, errorMessage, reason);

    }

    public void checkDeviceAfterSms(String progressMessage, final HSBCMiddleWare.ResponseListener responseListener) {
        if (!StringUtils.isBlank(progressMessage)) {
            showProgress(progressMessage);
        }
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest request = new CommonRequest();
        request.requestInfo = requestInfo;
        String rawJson = new Gson().toJson(request);
        DebugLog.logMessageWithTag("----", rawJson);
        hsbcModule.HSBCMiddleWare.checkDeviceInitAfterSms(rawJson, new HSBCMiddleWare.ResponseListener() {
            public void onResponse(String responseJson) {
                hideProgress();
                CheckDeviceResponse deviceResp = new Gson().fromJson(responseJson, CheckDeviceResponse.class);
                if (deviceResp.status.equals("S")) {
                    SharedPreferenceHelper.getInstance().setMobileNumber((StringUtils.isBlank(deviceResp.deviceInfo.mobileNo) ? deviceResp.deviceInfo.oldMobileNo : deviceResp.deviceInfo.mobileNo));
                    cachedDeviceResponse = deviceResp;
                }
                responseListener.onResponse(responseJson);
            }

            public void onFailure(int failureFlag) {
                hideProgress();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                DebugLog.logDebugWithTag("----", "failureFlag : " + failureFlag);
                if (!StringUtils.isBlank(progressMessage)) {
                    if (failureFlag == -3)
                        ToastUtils.showToast(activity.getString(R.string.lbl_unable_to_connect_to_server));
                    else if (failureFlag == -7)
                        ToastUtils.showToast(activity.getString(R.string.lbl_request_timeout));
                    else
                        ToastUtils.showToast(activity.getString(R.string.msg_something_went_wrong));
                }
                responseListener.onFailure(failureFlag);
            }
        });
    }

    public void checkVpa(String virtualAddress, final HSBCMiddleWare.ResponseListener responseListener) {
        showProgress(this.activity.getString(R.string.lbl_fetching_vpa_info));
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        PayeeDetails payeeDetails = new PayeeDetails();
        payeeDetails.virtualAddress = virtualAddress;
        CheckVPA vpaRequest = new CheckVPA();
        vpaRequest.requestInfo = requestInfo;
        vpaRequest.vAReqType = "T";
        vpaRequest.payeeType = payeeDetails;
        String rawJson = new Gson().toJson(vpaRequest);
        DebugLog.logMessageWithTag("----VPA", rawJson);
        hsbcModule.HSBCMiddleWare.checkVirtualAddressAPI(rawJson, new HSBCMiddleWare.ResponseListener() {
            public void onFailure(int failureFlag) {
                UpiRequestHelper.this.hideProgress();
                responseListener.onFailure(failureFlag);
                DebugLog.logDebugWithTag("----VPA", "failureFlag : " + failureFlag);
            }

            public void onResponse(String responseJson) {
                DebugLog.logMessageWithTag("---VPAr", responseJson);
                UpiRequestHelper.this.hideProgress();
                CheckVpaResponse vpaResp = new Gson().fromJson(responseJson, CheckVpaResponse.class);
                if (vpaResp.status.equals("VN")) {
                    responseListener.onFailure(78);
                }
                if (vpaResp.status.equals("VE")) {
                    responseListener.onResponse(responseJson);
                }
                if (vpaResp.status.equals("F")) {
                    responseListener.onFailure(70);
                }

            }
        });
    }

    public void initiateCollect(UpiResponseData vpaResponse, String payeeName, String payeeVpa, String note) {
        this.pendingRequestCode = 113;
        showProgress(this.activity.getString(R.string.lbl_initiating_payment_collection));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        TransactDetail transactDetail = new TransactDetail();
        transactDetail.requestInfo = requestInfo;
        transactDetail.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        transactDetail.expiryTime = 512;
        transactDetail.amount = "1.00";
        transactDetail.transactionNote = note;
        transactDetail.payerDetails = new PayerDetails();
        transactDetail.payerDetails.name = payeeName;
        transactDetail.payerDetails.virtualAddress = payeeVpa;
        transactDetail.payeeDetails = new PayeeDetails();
        transactDetail.payeeDetails.vpaType = "VA";
        transactDetail.payeeDetails.virtualAddress = ((VPADetail) vpaResponse.getVpaAccountDetails().get(0)).vpaId;
        transactDetail.payeeDetails.accountId = String.valueOf(((VPADetail) vpaResponse.getVpaAccountDetails().get(0)).accountDetails.get(0).accountId);
        String rawJson = new Gson().toJson(transactDetail);
        DebugLog.logMessageWithTag("----collect", rawJson);
        try {
            com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
            requestBody.addProperty("pspId", AppConfig.apiVersionName);
            requestBody.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.initiateCollectRequest(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    requestBody,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 113);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deregisterDevice(CheckDeviceResponse checkDeviceResponse, SecurityQuestion securityQuestion) {
        this.pendingRequestCode = 106;
        this.pendingDeviceResponse = checkDeviceResponse;
        this.securityQuestion = securityQuestion;
        showProgress(this.activity.getString(R.string.lbl_de_registering));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest request = new CommonRequest();
        request.requestInfo = requestInfo;
        request.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        request.userDetails = new UserDetails();
        request.userDetails.mobileNumber = SharedPreferenceHelper.getInstance().getMobileNumber();
        request.userDetails.name = checkDeviceResponse.userInfo.name;
        request.userDetails.securityQuestion = new SecurityQuestion();
        request.userDetails.securityQuestion.answer = securityQuestion.answer;
        request.userDetails.securityQuestion.id = securityQuestion.id;
        String rawJson = new Gson().toJson(request);
        DebugLog.logMessageWithTag("----deregister", rawJson);
        try {
            com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
            requestBody.addProperty("pspId", AppConfig.apiVersionName);
            requestBody.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.deregisterVpa(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    requestBody,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 106);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchSecurityQuestions() {
        this.pendingRequestCode = 111;
        showProgress(this.activity.getString(R.string.lbl_fetching_questions));
        AesCrypto cipher = new AesCrypto();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.valueOf(AppConfig.apiVersionName);
        requestInfo.pspRefNo = id();
        CommonRequest request = new CommonRequest();
        request.requestInfo = requestInfo;
        request.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        String rawJson = new Gson().toJson(request);
        DebugLog.logMessageWithTag("----questions", rawJson);
        try {
            com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
            requestBody.addProperty("pspId", AppConfig.apiVersionName);
            requestBody.addProperty("requestMsg", cipher.encrypt(rawJson, HSBCModule.SECRET_KEY));
            ApiClient client = new ApiClient<>(this);
            Call call = apiService.getSecretQuestionList(
                    "connect.sid=" + sharedPrefs.getString("mw.session", ""),
                    "Bearer " + SharedPreferenceHelper.getInstance().getAccessToken(),
                    cipher.encrypt(DeviceDetailsSingleton.getInstance().getDeviceToken().toString(), HSBCModule.pgMerchantKey),
                    HSBCModule.pgmerchantId,
                    requestBody,
                    SharedPreferenceHelper.getInstance().getAccessToken());
            client.enqueue(call, 111);
            lastCall = client.getCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================================================================
    // Inner callback interfaces
    // ==================================================================

    public interface RefreshCallback {
        void onSuccess();

        void onError(VolleyError volleyError);
    }
}
