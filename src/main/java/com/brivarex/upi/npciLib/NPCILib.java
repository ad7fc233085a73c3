package com.brivarex.upi.npciLib;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivarex.upi.common.AppConstants;
import com.brivarex.upi.common.DeviceDetailsSingleton;
import com.brivarex.upi.common.HSBCMiddleWare;
import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.models.PayeeDetails;
import com.brivarex.upi.data.models.PayerDetails;
import com.brivarex.upi.data.models.request.CredDetails;
import com.brivarex.upi.data.models.request.DeviceDetails;
import com.brivarex.upi.data.models.request.NPCIAPIRequest;
import com.brivarex.upi.data.models.request.RequestInfo;
import com.brivarex.upi.data.models.request.TransactDetail;
import com.brivarex.upi.data.models.response.transact.NPCIAPIResponse;
import com.brivarex.upi.data.remote.CallApi;
import com.brivarex.upi.data.remote.NetworkCallSingleton;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.npci.upi.security.services.CLRemoteResultReceiver;
import org.npci.upi.security.services.CLServices;
import org.npci.upi.security.services.ServiceConnectionStatusNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a credential request (the PIN pad for a flow such as "pay", "collect", "setmpin",
 * "changempin", "balenq", "balenqVerify") to the NPCI common library and, with the credentials
 * it returns, sends the flow's confirmation to the payment provider. The provider's reply goes to
 * the listener as JSON, as the initiating call's reply does; a cancelled PIN pad or a failed call
 * is reported as a failure.
 * credType names the credentials: "mpin" the UPI PIN, "otpmpin" the OTP and a new UPI PIN,
 * "mpinnmpin" the old and a new UPI PIN.
 */
public class NPCILib {
    final String credType;
    final String flow;
    final DataDTO dataDTO;
    final HSBCMiddleWare.ResponseListener responseListener;
    final Application application;
    final DeviceDetails deviceDetails;

    public NPCILib(Application application, String credType, String flow, DataDTO dataDTO,
                   HSBCMiddleWare.ResponseListener responseListener) {
        this.application = application;
        this.credType = credType;
        this.flow = flow;
        this.dataDTO = dataDTO;
        this.responseListener = responseListener;
        this.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        CLServices.initService(application, new ServiceConnectionStatusNotifier() {
            @Override
            public void serviceConnected(CLServices services) {
                GlobalClass.clServices = services;
                getCredential();
            }

            @Override
            public void serviceDisconnected() {
                GlobalClass.clServices = null;
            }
        });
    }

    private void getCredential() {
        try {
            GlobalClass.clServices.getCredential("NPCI", SharedPreferenceHelper.getInstance().getListKeyToken(),
                    controls(), new JSONObject().put("payerBankName", dataDTO.bankName).toString(), salt(),
                    payInfo(), trust(), "en_US",
                    new CLRemoteResultReceiver(new ResultReceiver(new Handler(Looper.getMainLooper())) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            onCredentials(resultData);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
            responseListener.onFailure(AppConstants.FAILURE);
        }
    }

    private JSONObject cred(String type, String subtype, String dType, String dLength) throws JSONException {
        return new JSONObject().put("type", type).put("subtype", subtype).put("dType", dType)
                .put("dLength", Integer.parseInt(dLength));
    }

    private String controls() throws JSONException {
        JSONArray allowed = new JSONArray();
        if (credType.equals("otpmpin")) {
            allowed.put(cred("OTP", "SMS", "NUM", "6"));
        }
        allowed.put(cred("PIN", "MPIN", dataDTO.cRDType, dataDTO.cRDLenth));
        if (credType.equals("mpinnmpin")) {
            allowed.put(cred("PIN", "NMPIN", dataDTO.cRDType, dataDTO.cRDLenth));
        }
        return new JSONObject().put("CredAllowed", allowed).toString();
    }

    private String salt() throws JSONException {
        return new JSONObject().put("txnId", dataDTO.txnId).put("txnAmount", dataDTO.amount)
                .put("deviceId", deviceDetails.deviceId).put("appId", application.getPackageName())
                .put("mobileNumber", dataDTO.mobileNo).put("payerAddr", dataDTO.payerVA)
                .put("payeeAddr", dataDTO.payeeVA).toString();
    }

    /** What the PIN pad shows: payee, amount and note of a payment, and the account. */
    private String payInfo() throws JSONException {
        JSONArray info = new JSONArray();
        String[][] rows = {{"payeeName", dataDTO.payeeName}, {"txnAmount", dataDTO.amount},
                {"note", dataDTO.txnNote}, {"account", dataDTO.bankName + " " + dataDTO.accNo}};
        for (String[] row : rows) {
            if (row[1] != null && !row[1].isEmpty()) {
                info.put(new JSONObject().put("name", row[0]).put("value", row[1]));
            }
        }
        return info.toString();
    }

    /** The transaction bound to this app and device, sealed with the module's secret key. */
    private String trust() throws Exception {
        CryptLib cryptLib = new CryptLib();
        byte[] sealed = cryptLib.encryptAes(cryptLib.sha256(dataDTO.txnId + "|" + application.getPackageName()
                + "|" + dataDTO.mobileNo + "|" + deviceDetails.deviceId), cryptLib.sha256(dataDTO.enckey));
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    private void onCredentials(Bundle resultData) {
        Map<String, String> credBlocks = resultData == null ? null : (Map<String, String>) resultData.getSerializable("credBlocks");
        if (credBlocks == null) {
            responseListener.onFailure(AppConstants.FAILURE);
            return;
        }
        Map<String, CredDetails> creds = new HashMap<>();
        try {
            for (Map.Entry<String, String> block : credBlocks.entrySet()) {
                JSONObject json = new JSONObject(block.getValue());
                CredDetails cred = new CredDetails();
                cred.credentialType = json.getString("type");
                cred.credentialSubType = json.getString("subType");
                cred.credentialDataCode = json.getJSONObject("data").getString("code");
                cred.credentialDataKi = json.getJSONObject("data").getString("ki");
                cred.credentialDataValue = json.getJSONObject("data").getString("encryptedBase64String");
                creds.put(block.getKey(), cred);
            }
        } catch (JSONException e) {
            responseListener.onFailure(AppConstants.FAILURE);
            return;
        }
        submit(creds);
    }

    /** The flow's confirmation call, with the credentials. */
    private void submit(Map<String, CredDetails> creds) {
        CallApi callApi = NetworkCallSingleton.getInstance().getCallApi();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.pspId = Long.parseLong(dataDTO.pspId);
        requestInfo.pspRefNo = dataDTO.pspRefNo;
        Response.Listener<NPCIAPIResponse> listener = new Response.Listener<NPCIAPIResponse>() {
            @Override
            public void onResponse(NPCIAPIResponse response) {
                responseListener.onResponse(new Gson().toJson(response));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(AppConstants.FAILURE);
            }
        };
        if (flow.equals("pay") || flow.equals("collect")) {
            TransactDetail transactDetail = new TransactDetail();
            transactDetail.requestInfo = requestInfo;
            transactDetail.deviceDetails = deviceDetails;
            transactDetail.npciTranId = dataDTO.txnId;
            transactDetail.upiTransRefNo = Long.parseLong(dataDTO.trnRefNo);
            transactDetail.refId = dataDTO.refId;
            transactDetail.refUrl = dataDTO.refUrl;
            transactDetail.amount = dataDTO.amount;
            transactDetail.transactionNote = dataDTO.txnNote;
            transactDetail.payeeDetails = new PayeeDetails();
            transactDetail.payeeDetails.virtualAddress = dataDTO.payeeVA;
            transactDetail.payeeDetails.name = dataDTO.payeeName;
            transactDetail.payerDetails = new PayerDetails();
            transactDetail.payerDetails.virtualAddress = dataDTO.payerVA;
            transactDetail.payerDetails.accountNo = dataDTO.accNo;
            transactDetail.credDetails = creds.get("MPIN");
            if (flow.equals("pay")) {
                callApi.getPaySubmitResponse(transactDetail, listener, errorListener);
            } else {
                callApi.getCollectSubmitResponse(transactDetail, listener, errorListener);
            }
            return;
        }
        NPCIAPIRequest request = new NPCIAPIRequest();
        request.requestInfo = requestInfo;
        request.deviceInfo = deviceDetails;
        request.npciTransId = dataDTO.txnId;
        request.otpNpciTranId = dataDTO.otpNpciTranId;
        request.accountId = dataDTO.accountId;
        request.virtualAddress = dataDTO.virtualAddress;
        request.reVerify = dataDTO.reVerify;
        request.mpinCred = creds.get("MPIN");
        request.newMpinCred = creds.get("NMPIN");
        request.OtpCred = creds.get("SMS");
        if (flow.equals("setmpin")) {
            callApi.getSetMpinSubmit(request, listener, errorListener);
        } else if (flow.equals("changempin")) {
            callApi.getChangeMpinSubmit(request, listener, errorListener);
        } else {
            callApi.getBalanceSubmit(request, listener, errorListener);
        }
    }
}
