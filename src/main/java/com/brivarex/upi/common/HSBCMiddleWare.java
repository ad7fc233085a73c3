/*
 * Turns each call to a UPI payment backend into one asynchronous method that reports back through
 * ResponseListener, either as a JSON string of the typed server response or as an integer failure
 * code. Most methods parse the caller's JSON into a request model, replace its device details with
 * fresh ones from DeviceDetailsSingleton, and send it through the API object held by
 * NetworkCallSingleton. Errors follow one pattern: a certificate failure gives the pinning code, a
 * 401 starts a token refresh that re-runs the same method with the same arguments, and anything
 * else goes through errorCodeFor. The PIN, balance, pay and collect-approve flows copy a
 * server-sent payLibResponse into a DataDTO and pass it, with the listener, to a newly built
 * library object. Device setup runs checkDevice, then the handshake or a token fetch, then
 * deviceInit, which stores challenge type, SIM pairing and mobile number in
 * SharedPreferenceHelper.
 */
package com.brivarex.upi.common;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.models.PayerDetails;
import com.brivarex.upi.data.models.request.CheckVPA;
import com.brivarex.upi.data.models.request.CommonRequest;
import com.brivarex.upi.data.models.request.CommonResponse;
import com.brivarex.upi.data.models.request.CredDetails;
import com.brivarex.upi.data.models.request.DeviceDetails;
import com.brivarex.upi.data.models.request.NPCIAPIRequest;
import com.brivarex.upi.data.models.request.RequestInfo;
import com.brivarex.upi.data.models.request.TransactDetail;
import com.brivarex.upi.data.models.request.UpdateProfileRequest;
import com.brivarex.upi.data.models.response.AccessToken;
import com.brivarex.upi.data.models.response.AccountListResponseRegister;
import com.brivarex.upi.data.models.response.BankListResponse;
import com.brivarex.upi.data.models.response.BusinessTypeResponse;
import com.brivarex.upi.data.models.response.CheckVpaResponse;
import com.brivarex.upi.data.models.response.HandShakeResponse;
import com.brivarex.upi.data.models.response.RefreshToken;
import com.brivarex.upi.data.models.response.SecurityQuestionResponse;
import com.brivarex.upi.data.models.response.SignUpResponse;
import com.brivarex.upi.data.models.response.UpdateProfileResponse;
import com.brivarex.upi.data.models.response.banking.CoreData;
import com.brivarex.upi.data.models.response.checkdevice.CheckDeviceResponse;
import com.brivarex.upi.data.models.response.transact.NPCIAPIResponse;
import com.brivarex.upi.data.models.response.transact.PayLibResponse;
import com.brivarex.upi.data.remote.NetworkCallSingleton;
import com.brivarex.upi.npciLib.DataDTO;
import com.brivarex.upi.npciLib.NPCILib;

/**
 * Every request method returns before the network reply arrives, so callers must treat the
 * ResponseListener they pass as the only channel for the outcome. No per-request state is kept in
 * the instance: each call captures its own arguments in anonymous listeners, which is what lets a
 * 401 retry replay the exact same request.
 */
public class HSBCMiddleWare {


    /**
     * Read by the static factory method below; when it holds a non-null instance, that instance is
     * handed out as is.
     */
    public static HSBCMiddleWare sInstance = null;
    ResponseListener responseListener;

    /**
     * Private so that code outside this class cannot construct instances directly and must go
     * through the static factory method.
     */
    private HSBCMiddleWare() {
    }

    /**
     * Returns sInstance when it is non-null; otherwise it returns a freshly constructed instance.
     */
    public static HSBCMiddleWare getHSBCMiddleWareInstance() {
        if (sInstance == null)
            return new HSBCMiddleWare();
        else
            return sInstance;
    }

    /**
     * Sends the caller's CommonRequest exactly as given, without adding device details, which
     * differs from getSecurityQuestionsList further down, which builds its request from a JSON
     * string and stamps device details first. Both methods hit the same getSecurityQuestions
     * endpoint.
     */
    public void loadSecurityQuestion(final CommonRequest commonRequest,
                                     final ResponseListener responseListener) {

        // The request is logged before sending, so the logged object is the one actually handed to
        // the API.
        LogUtil.printObject(commonRequest);
        // The call is asynchronous: this method returns immediately, and exactly one of the two
        // anonymous listeners below is expected to run later on the network library's callback
        // thread.
        NetworkCallSingleton.getInstance().getCallApi().getSecurityQuestions(commonRequest,
                new Response.Listener<SecurityQuestionResponse>() {
                    @Override
                    public void onResponse(SecurityQuestionResponse baseApiResponse) {
                        // The typed response is serialized back to JSON with a new Gson instance,
                        // so every caller receives a plain String whatever the response class is;
                        // a null response would come out as the text null.
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        // On a certificate error the listener gets -5 and the callback returns.
                        // Any other non-401 error is passed to onFailure.
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        // A 401 status does not fail the call right away; the error is first
                        // reduced to an int by Util.parseVolleyError and handed to getToken, which
                        // decides whether a new token can be obtained.
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            // getToken reports through AuthListener with exactly one of two
                            // outcomes: a refreshed token, which triggers the retry below, or a
                            // failure code, which is passed straight to the caller.
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // The whole method runs again with the same request and
                                    // listener, so the caller sees only the outcome of the retry;
                                    // a retry that again gets 401 goes through this same branch
                                    // once more.
                                    loadSecurityQuestion(commonRequest, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    // The code from the failed refresh is forwarded unchanged, so
                                    // callers can receive codes that come from the token logic
                                    // rather than from AppConstants mappings in this class.
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            // Remaining errors are mapped by errorCodeFor: no connection, timeout
                            // or a SERVICE_UNAVAILABLE status give SERVER_DOWN, everything else
                            // SOMETHING_WENT_WRONG.
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Thin pass-through: the caller's own Volley listeners go straight to the API object, with
     * none of the certificate, 401 or JSON handling the other methods add.
     */
    public void getAccessTokenAPI(Response.Listener<AccessToken> listener, Response.ErrorListener errorListener) {
        NetworkCallSingleton.getInstance().getCallApi().getAccessToken(listener, errorListener);
    }

    /**
     * Same pass-through shape as getAccessTokenAPI; any token storage or error mapping has to be
     * done by the caller's listeners.
     */
    public void getRefreshTokenAPI(Response.Listener<RefreshToken> listener, Response.ErrorListener errorListener) {
        NetworkCallSingleton.getInstance().getCallApi().getRefreshToken(listener, errorListener);
    }

    /**
     * Works from a ready CommonRequest and adds no device details; getbankListAPI further down
     * hits the same getBankListResponse endpoint from a JSON string with device details stamped
     * in.
     */
    public void getBankList(final CommonRequest commonRequest, final ResponseListener responseListener) {
        // the CoreData listener is handed over through a raw cast
        NetworkCallSingleton.getInstance().getCallApi().getBankListResponse(commonRequest, (Response.Listener<BankListResponse>) (Response.Listener) new Response.Listener<CoreData>() {
            @Override
            public void onResponse(CoreData coreData) {
                // A null body is reported as SOMETHING_WENT_WRONG instead of being serialized, so
                // the caller never receives the text null as a successful response.
                if (coreData == null) {
                    responseListener.onFailure(AppConstants.SOMETHING_WENT_WRONG);
                    return;

                }

                // Non-null data is forwarded whole as JSON; no status field is inspected here, so
                // server-side failures inside CoreData still arrive through onResponse.
                responseListener.onResponse(new Gson().toJson(coreData));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                    responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                    return;
                }
                // Unlike loadSecurityQuestion, this error path does not log the VolleyError before
                // classifying it; the classification itself is the same.
                if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                    NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                        @Override
                        public void onTokenRefreshed() {
                            // The retry reuses the original CommonRequest object, so any fields
                            // the first attempt relied on are sent unchanged.
                            getBankList(commonRequest, responseListener);
                        }

                        // When the token refresh fails, its error code is passed to onFailure.
                        @Override
                        public void onTokenFailed(int errorCode) {
                            responseListener.onFailure(errorCode);
                        }
                    });
                } else {
                    responseListener.onFailure(errorCodeFor(error));
                }
            }
        });
    }

    /**
     * Shares the refreshData endpoint with getProfile, but takes a prepared CommonRequest and adds
     * no device details.
     */
    public void refreshCoreData(final CommonRequest commonRequest, final ResponseListener responseListener) {

        NetworkCallSingleton.getInstance().getCallApi().refreshData(commonRequest,
                new Response.Listener<CoreData>() {
                    @Override
                    public void onResponse(CoreData coreData) {
                        // A null CoreData ends the success callback without any listener call.
                        if (coreData == null) {
                            return;
                        }
                        // the status is read but the result is not used
                        coreData.status.equals("S");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {

                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // After a token refresh the same request object is sent again
                                    // through a fresh call to refreshCoreData.
                                    refreshCoreData(commonRequest, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });

                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Takes a prepared CommonRequest; getTransactionHistoryList further down hits the same
     * getTransactionHistory endpoint but parses JSON and stamps device details first.
     */
    public void transactionHistory(final CommonRequest commonRequest,
                                   final ResponseListener responseListener) {

        // the CommonResponse result is forwarded to the listener as JSON
        NetworkCallSingleton.getInstance().getCallApi().getTransactionHistory(commonRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse commonResponse) {
                        responseListener.onResponse(new Gson().toJson(commonResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // After the token refresh the history request itself is
                                    // retried.
                                    transactionHistory(commonRequest, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            // Only errors that are neither certificate failures nor 401 reach this
                            // mapping, so SERVER_DOWN here always means connection, timeout or
                            // SERVICE_UNAVAILABLE.
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Sends the prepared CommonRequest unchanged, with device details only if the caller already
     * set them, and forwards the CommonResponse as JSON.
     */
    public void updateDevice(final CommonRequest commonRequest,
                             final ResponseListener responseListener) {

        NetworkCallSingleton.getInstance().getCallApi().updateDevice(commonRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse saveDeviceResponse) {
                        // The parameter name differs but the handling matches the other
                        // pass-through calls: serialize and forward, with no status check.
                        responseListener.onResponse(new Gson().toJson(saveDeviceResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // The retry passes the same request object again.
                                    updateDevice(commonRequest, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Two-stage flow: the server init call either returns a payLibResponse, which goes to
     * changeMpinNPCI for the credential step, or a plain response, which the caller receives as
     * JSON.
     */
    public void onChangeMpin(final String requestData, final ResponseListener responseListener) {

        // requestData must be JSON matching NPCIAPIRequest; Gson returns null for an empty string,
        // and the next line would then throw a NullPointerException outside any listener.
        NPCIAPIRequest changeMpinInitRequest = new Gson().fromJson(requestData, NPCIAPIRequest.class);
        // deviceInfo is overwritten with freshly read details, so any deviceInfo inside the JSON
        // is discarded; deviceInit is the only method here that passes true instead of false.
        changeMpinInitRequest.deviceInfo = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(changeMpinInitRequest);
        // The request object built above is what the endpoint receives; the raw requestData string
        // is kept only for retries.
        NetworkCallSingleton.getInstance().getCallApi().getChangeMpinInit(changeMpinInitRequest,
                new Response.Listener<NPCIAPIResponse>() {
                    @Override
                    public void onResponse(NPCIAPIResponse baseApiResponse) {
                        // The branch is chosen only by whether payLibResponse is present, not by
                        // any status field, so a server reply with a payLibResponse always moves
                        // on to the credential step.
                        if (baseApiResponse.payLibResponse != null) {
                            LogUtil.info("@PayLib", baseApiResponse.toString());
                            // From here the listener is handed on, so the caller's final callback
                            // comes from the credential step rather than from this init response.
                            changeMpinNPCI(baseApiResponse.payLibResponse, responseListener);
                        } else {
                            // Without payLibResponse the init response itself is the result and
                            // goes to the caller as JSON.
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // The retry re-parses requestData and reads device details
                                    // again, so the second attempt carries current device
                                    // information.
                                    onChangeMpin(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    // A failed refresh ends the flow before any credential step
                                    // begins.
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Copies identifiers, status, note, mobile number, payer account and credential settings from
     * payLibResponse into a DataDTO; requestInfo, deviceInfo, payerType and cred must all be
     * non-null or a NullPointerException is thrown before anything is handed on.
     */
    public void changeMpinNPCI(PayLibResponse payLibResponse, final ResponseListener responseListener) {
        DataDTO dataDTO = new DataDTO();
        // pspRefNo comes from requestInfo, the same source that supplies pspId below, so both
        // identify the init response being continued.
        dataDTO.setPspRefNo(payLibResponse.requestInfo.pspRefNo);
        dataDTO.setRefId(payLibResponse.refId);
        dataDTO.setNpciTranId(payLibResponse.npciTranId);
        dataDTO.setOtpNpciTranId(payLibResponse.otpNpciTranId);
        dataDTO.setStatus(payLibResponse.status);
        dataDTO.setTransactionNote(payLibResponse.tranactionNote);
        // The mobile number is taken from the response's deviceInfo, not from the freshly read
        // device details of the init request.
        dataDTO.setMobileNo(payLibResponse.deviceInfo.mobileNo);
        dataDTO.setAccountNo(payLibResponse.payerType.accountNo);
        dataDTO.setPayerBankName(payLibResponse.payerType.payerBankName);
        dataDTO.setRefUrl(payLibResponse.refUrl);
        // Currency is set to an empty string for this flow; payNPCI and collectApprove copy
        // payLibResponse.currency instead.
        dataDTO.setCurrency("");
        dataDTO.setCredentialDataType(payLibResponse.cred.credentialDataType);
        // credentialDataLength is turned into text with String.valueOf, so for example a length of
        // 6 is sent as "6".
        dataDTO.setCredentialDataLength(String.valueOf(payLibResponse.cred.credentialDataLength));
        // The module's static secret key is attached here, as it is in every DataDTO built in this
        // class.
        dataDTO.setSecretKey(HSBCModule.SECRET_KEY);
        dataDTO.setPspId(String.valueOf(payLibResponse.requestInfo.pspId));
        // The listener is passed into the new library object, so the PIN-change outcome reaches
        // the caller from there; the two string arguments differ per builder method and are given
        // as they stand.
        new NPCILib(HSBCModule.application, "mpinnmpin", "changempin", dataDTO, responseListener);
    }

    /**
     * Builds the DataDTO for approving a collect request: next to the shared fields it carries
     * upiTranRefNo, amount, currency and both payee and payer virtual addresses, so payeeType must
     * be non-null as well.
     */
    public void collectApprove(PayLibResponse payLibResponse, final ResponseListener responseListener) {
        DataDTO dataDTO = new DataDTO();
        // String.valueOf renders the reference number as text, so for example 1234 becomes "1234".
        dataDTO.setUpiTranRefNo(String.valueOf(payLibResponse.upiTranRefNo));
        dataDTO.setRefId(payLibResponse.refId);
        dataDTO.setNpciTranId(payLibResponse.npciTranId);
        // Payee name and address both come from payeeType, which the PIN and balance builders
        // never read.
        dataDTO.setPayeeName(payLibResponse.payeeType.name);
        dataDTO.setStatus(payLibResponse.status);
        dataDTO.setTransactionNote(payLibResponse.tranactionNote);
        // The amount is copied as it arrives, with no formatting or range check in this method.
        dataDTO.setAmount(payLibResponse.amount);
        dataDTO.setMobileNo(payLibResponse.deviceInfo.mobileNo);
        dataDTO.setAccountNo(payLibResponse.payerType.accountNo);
        dataDTO.setPayerBankName(payLibResponse.payerType.payerBankName);
        dataDTO.setRefUrl(payLibResponse.refUrl);
        // Currency comes from the response here, while the PIN and balance builders always send an
        // empty string.
        dataDTO.setCurrency(payLibResponse.currency);
        dataDTO.setPayeeVirtualAddress(payLibResponse.payeeType.virtualAddress);
        dataDTO.setPayerVirtualAddress(payLibResponse.payerType.virtualAddress);
        dataDTO.setCredentialDataType(payLibResponse.cred.credentialDataType);
        dataDTO.setCredentialDataLength(String.valueOf(payLibResponse.cred.credentialDataLength));
        dataDTO.setSecretKey(HSBCModule.SECRET_KEY);
        dataDTO.setPspId(String.valueOf(payLibResponse.requestInfo.pspId));
        // This builder passes the strings "mpin" and "collect"; payNPCI fills the same fields but
        // passes "pay" as the second string.
        new NPCILib(HSBCModule.application, "mpin", "collect", dataDTO, responseListener);

    }

    /**
     * Same two-stage shape as onChangeMpin: a payLibResponse from the balance init call goes to
     * requestBalance, any other reply goes to the caller as JSON.
     */
    public void onBalanceEnquiry(final String requestData, final ResponseListener responseListener) {

        // A null or empty requestData leaves the parsed request null, and the following assignment
        // throws.
        NPCIAPIRequest balanceInitRequest = new Gson().fromJson(requestData, NPCIAPIRequest.class);
        balanceInitRequest.deviceInfo = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(balanceInitRequest);
        NetworkCallSingleton.getInstance().getCallApi().getBalanceInit(balanceInitRequest,
                new Response.Listener<NPCIAPIResponse>() {
                    @Override
                    public void onResponse(NPCIAPIResponse baseApiResponse) {
                        // Presence of payLibResponse alone selects the credential step.
                        if (baseApiResponse.payLibResponse != null) {
                            LogUtil.info("@PayLib", baseApiResponse.toString());
                            // requestBalance hands the listener on, so the balance result arrives
                            // from the library object built there.
                            requestBalance(baseApiResponse.payLibResponse, responseListener);
                        } else {
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // The retry rebuilds the request from the same JSON,
                                    // refreshing device details.
                                    onBalanceEnquiry(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    public void submitBalanceEnquiryForVerify(NPCIDetails npciDetails, final ResponseListener responseListener) {


    }

    /**
     * Builds a PayLibResponse locally from npciDetails instead of asking the server, then feeds it
     * to requestBalanceVerify; no network request is made in this method.
     */
    public void onReverifyBalanceEnquiry(NPCIDetails npciDetails, final ResponseListener responseListener) {

        PayLibResponse balanceInitRequest = new PayLibResponse();
        balanceInitRequest.requestInfo = new RequestInfo();
        // pspRefNo and refId come from two separate generateUUID calls, so they are independent
        // values.
        balanceInitRequest.requestInfo.pspRefNo = DeviceDetailsSingleton.getInstance().generateUUID();
        // Long.parseLong throws NumberFormatException unless the PSP code is a plain decimal
        // string; for example "123" becomes 123L.
        balanceInitRequest.requestInfo.pspId = Long.parseLong(HSBCModule.PSP_CODE);
        balanceInitRequest.refId = DeviceDetailsSingleton.getInstance().generateUUID();
        // A fresh transaction id is generated on every call, so repeated re-verification never
        // reuses an earlier id.
        balanceInitRequest.npciTranId = Util.generateTxnId();
        // No server response exists on this path, so the OTP transaction id and note are left
        // empty and status is fixed to "S".
        balanceInitRequest.otpNpciTranId = "";
        balanceInitRequest.status = "S";
        balanceInitRequest.tranactionNote = "";
        // Only mobileNo is set on the new DeviceDetails; requestBalanceVerify reads nothing else
        // from deviceInfo.
        balanceInitRequest.deviceInfo = new DeviceDetails();
        balanceInitRequest.deviceInfo.mobileNo = npciDetails.mobileNo;
        // The payer details carry account number, account id, bank name and virtual address, which
        // is everything requestBalanceVerify reads from payerType.
        PayerDetails payerDetails = new PayerDetails();
        payerDetails.accountNo = npciDetails.accountNum;
        payerDetails.accountId = npciDetails.accountId;
        payerDetails.payerBankName = npciDetails.bankName;
        payerDetails.virtualAddress = npciDetails.virtualAddress;
        balanceInitRequest.payerType = payerDetails;
        balanceInitRequest.refUrl = npciDetails.refUrl;
        // The cred object gets OTP, PIN and ATM lengths plus the PIN format type, but
        // requestBalanceVerify reads only credentialDataType and credentialDataLength from it.
        CredDetails credDetails = new CredDetails();
        credDetails.otpCrdLength = npciDetails.otpLength;
        credDetails.credentialDataLength = npciDetails.upiPinLength;
        credDetails.credentialDataType = npciDetails.uPinFType;
        credDetails.atmCrdLength = npciDetails.atmLength;
        balanceInitRequest.cred = credDetails;

        // Logs the PIN length and format type before handing over, which are the two cred values
        // that reach the DataDTO.
        LogUtil.info("npciDetails.upiPinLength ", "" + npciDetails.upiPinLength);
        LogUtil.info("npciDetails.upiPinLFType ", "" + npciDetails.uPinFType);
        // The listener goes on unchanged, so the caller hears back only through the verification
        // step.
        requestBalanceVerify(balanceInitRequest, responseListener);

    }

    /**
     * Uses the same fields as requestBalance plus the payer virtual address and account id, both
     * of which the locally built object from onReverifyBalanceEnquiry supplies.
     */
    public void requestBalanceVerify(PayLibResponse payLibResponse, final ResponseListener responseListener) {

        DataDTO dataDTO = new DataDTO();
        dataDTO.setPspRefNo(payLibResponse.requestInfo.pspRefNo);
        dataDTO.setRefId(payLibResponse.refId);
        dataDTO.setNpciTranId(payLibResponse.npciTranId);
        dataDTO.setOtpNpciTranId(payLibResponse.otpNpciTranId);
        dataDTO.setStatus(payLibResponse.status);// Send the Status
        dataDTO.setTransactionNote(payLibResponse.tranactionNote);
        dataDTO.setMobileNo(payLibResponse.deviceInfo.mobileNo);
        dataDTO.setAccountNo(payLibResponse.payerType.accountNo);
        dataDTO.setPayerBankName(payLibResponse.payerType.payerBankName);
        dataDTO.setRefUrl(payLibResponse.refUrl);
        dataDTO.setCurrency("");
        // Virtual address and account id are read from payerType, so a payLibResponse without them
        // yields null in these DataDTO fields.
        dataDTO.setVirtualAddress(payLibResponse.payerType.virtualAddress);
        dataDTO.setAccountId(payLibResponse.payerType.accountId);
        dataDTO.setCredentialDataType(payLibResponse.cred.credentialDataType);
        dataDTO.setCredentialDataLength(String.valueOf(payLibResponse.cred.credentialDataLength));
        dataDTO.setSecretKey(HSBCModule.SECRET_KEY);
        dataDTO.setPspId(String.valueOf(payLibResponse.requestInfo.pspId));

        // Differs from requestBalance only in the extra two fields and the second string argument,
        // "balenqVerify" instead of "balenq".
        new NPCILib(HSBCModule.application, "mpin", "balenqVerify", dataDTO, responseListener);
    }

    /**
     * Turns a server-sent balance init response into a DataDTO; the field set matches
     * changeMpinNPCI, and only the constructor's string arguments differ.
     */
    public void requestBalance(PayLibResponse payLibResponse, final ResponseListener responseListener) {

        DataDTO dataDTO = new DataDTO();
        dataDTO.setPspRefNo(payLibResponse.requestInfo.pspRefNo);
        dataDTO.setRefId(payLibResponse.refId);
        dataDTO.setNpciTranId(payLibResponse.npciTranId);
        dataDTO.setOtpNpciTranId(payLibResponse.otpNpciTranId);
        dataDTO.setStatus(payLibResponse.status);
        dataDTO.setTransactionNote(payLibResponse.tranactionNote);
        dataDTO.setMobileNo(payLibResponse.deviceInfo.mobileNo);
        dataDTO.setAccountNo(payLibResponse.payerType.accountNo);
        dataDTO.setPayerBankName(payLibResponse.payerType.payerBankName);
        dataDTO.setRefUrl(payLibResponse.refUrl);
        dataDTO.setCurrency("");
        dataDTO.setCredentialDataType(payLibResponse.cred.credentialDataType);
        dataDTO.setCredentialDataLength(String.valueOf(payLibResponse.cred.credentialDataLength));
        dataDTO.setSecretKey(HSBCModule.SECRET_KEY);
        dataDTO.setPspId(String.valueOf(payLibResponse.requestInfo.pspId));
        // The listener is passed to the new library object, which is where the balance result
        // reaches the caller.
        new NPCILib(HSBCModule.application, "mpin", "balenq", dataDTO, responseListener);

    }

    /**
     * Pay flow: the init call either returns a payLibResponse, which goes to payNPCI for the
     * credential step, or a plain response, which the caller receives as JSON.
     */
    public void onPayInitiation(final String requestData, final ResponseListener responseListener) {

        // The payment request is parsed as TransactDetail, not NPCIAPIRequest, and its device
        // field is called deviceDetails.
        TransactDetail transactDetail = new Gson().fromJson(requestData, TransactDetail.class);
        // Fresh device details replace any present in the JSON before sending.
        transactDetail.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(transactDetail);
        NetworkCallSingleton.getInstance().getCallApi().getPayResponse(transactDetail,
                new Response.Listener<NPCIAPIResponse>() {
                    @Override
                    public void onResponse(NPCIAPIResponse baseApiResponse) {
                        // Only the presence of payLibResponse decides whether payment continues to
                        // the credential step.
                        if (baseApiResponse.payLibResponse != null) {
                            LogUtil.info("@PayLib", baseApiResponse.toString());
                            payNPCI(baseApiResponse.payLibResponse, responseListener);
                        } else {
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // A retry re-parses requestData, so the same payment JSON is
                                    // sent again after a token refresh.
                                    onPayInitiation(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Field for field the same as collectApprove, including payee data, amount and currency;
     * payeeType, payerType, deviceInfo, cred and requestInfo must be non-null.
     */
    public void payNPCI(PayLibResponse payLibResponse, final ResponseListener responseListener) {
        DataDTO dataDTO = new DataDTO();
        dataDTO.setUpiTranRefNo(String.valueOf(payLibResponse.upiTranRefNo));
        dataDTO.setRefId(payLibResponse.refId);
        dataDTO.setNpciTranId(payLibResponse.npciTranId);
        dataDTO.setPayeeName(payLibResponse.payeeType.name);
        dataDTO.setStatus(payLibResponse.status);
        dataDTO.setTransactionNote(payLibResponse.tranactionNote);
        dataDTO.setAmount(payLibResponse.amount);
        dataDTO.setMobileNo(payLibResponse.deviceInfo.mobileNo);
        dataDTO.setAccountNo(payLibResponse.payerType.accountNo);
        dataDTO.setPayerBankName(payLibResponse.payerType.payerBankName);
        dataDTO.setRefUrl(payLibResponse.refUrl);
        // Currency is copied from the response, unlike the PIN and balance flows, which send an
        // empty string.
        dataDTO.setCurrency(payLibResponse.currency);
        dataDTO.setPayeeVirtualAddress(payLibResponse.payeeType.virtualAddress);
        dataDTO.setPayerVirtualAddress(payLibResponse.payerType.virtualAddress);
        dataDTO.setCredentialDataType(payLibResponse.cred.credentialDataType);
        dataDTO.setCredentialDataLength(String.valueOf(payLibResponse.cred.credentialDataLength));
        dataDTO.setSecretKey(HSBCModule.SECRET_KEY);
        dataDTO.setPspId(String.valueOf(payLibResponse.requestInfo.pspId));
        // The strings "mpin" and "pay" go to the library object together with the DataDTO and the
        // caller's listener.
        new NPCILib(HSBCModule.application, "mpin", "pay", dataDTO, responseListener);

    }

    /**
     * reVerify and accId are not put into the init request; they are carried through the callbacks
     * and only reach the DataDTO in onSetMpinNPCI.
     */
    public void onSetMpin(final String requestData, final ResponseListener responseListener, String reVerify, String accId) {

        NPCIAPIRequest setMpinInitRequest = new Gson().fromJson(requestData, NPCIAPIRequest.class);
        setMpinInitRequest.deviceInfo = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(setMpinInitRequest);
        NetworkCallSingleton.getInstance().getCallApi().getSetMpinInit(setMpinInitRequest,
                new Response.Listener<NPCIAPIResponse>() {
                    @Override
                    public void onResponse(NPCIAPIResponse baseApiResponse) {
                        // Presence of payLibResponse alone decides whether the credential step
                        // follows.
                        if (baseApiResponse.payLibResponse != null) {
                            onSetMpinNPCI(baseApiResponse.payLibResponse, responseListener, reVerify, accId);
                        } else {
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // The retry forwards reVerify and accId unchanged, so they
                                    // survive a token refresh.
                                    onSetMpin(requestData, responseListener, reVerify, accId);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Extends the common PIN DataDTO fields with format type, ATM credential length and type, the
     * reVerify flag and the caller's account id, and uses "otpmpin"/"setmpin" as the constructor
     * strings.
     */
    public void onSetMpinNPCI(PayLibResponse payLibResponse, final ResponseListener responseListener, String reVerify, String accountId) {

        DataDTO dataDTO = new DataDTO();
        dataDTO.setPspRefNo(payLibResponse.requestInfo.pspRefNo);
        dataDTO.setRefId(payLibResponse.refId);
        dataDTO.setNpciTranId(payLibResponse.npciTranId);
        dataDTO.setOtpNpciTranId(payLibResponse.otpNpciTranId);
        dataDTO.setStatus(payLibResponse.status);// Send the Status
        dataDTO.setTransactionNote(payLibResponse.tranactionNote);
        dataDTO.setMobileNo(payLibResponse.deviceInfo.mobileNo);
        dataDTO.setAccountNo(payLibResponse.payerType.accountNo);
        dataDTO.setPayerBankName(payLibResponse.payerType.payerBankName);
        dataDTO.setRefUrl(payLibResponse.refUrl);
        dataDTO.setCurrency("");
        dataDTO.setCredentialDataType(payLibResponse.cred.credentialDataType);
        dataDTO.setCredentialDataLength(String.valueOf(payLibResponse.cred.credentialDataLength));
        dataDTO.setSecretKey(HSBCModule.SECRET_KEY);
        dataDTO.setPspId(String.valueOf(payLibResponse.requestInfo.pspId));
        // The format type and ATM settings come from cred, so cred must be non-null just as for
        // the other credential fields.
        dataDTO.setFormatType(payLibResponse.cred.formatType);
        // String.valueOf renders the ATM length as text; for example 6 becomes "6".
        dataDTO.setAtmCredLength(String.valueOf(payLibResponse.cred.atmCrdLength));
        dataDTO.setAtmCredType(payLibResponse.cred.atmCrdType);
        // reVerify is set through the public field rather than a setter, and accountId comes from
        // the caller, not from payLibResponse.
        dataDTO.reVerify = reVerify;
        dataDTO.setAccountId(accountId);
        // The listener is handed to the library object, which is where the set-PIN result reaches
        // the caller.
        new NPCILib(HSBCModule.application, "otpmpin", "setmpin", dataDTO, responseListener);
    }

    /**
     * Sends the collect request as TransactDetail with fresh device details and forwards the
     * server reply as JSON.
     */
    public void onCollectInitiation(final String requestData, final ResponseListener responseListener) {

        TransactDetail transactDetail = new Gson().fromJson(requestData, TransactDetail.class);
        transactDetail.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(transactDetail);
        NetworkCallSingleton.getInstance().getCallApi().getCollectInitResponse(transactDetail,
                new Response.Listener<NPCIAPIResponse>() {
                    @Override
                    public void onResponse(NPCIAPIResponse baseApiResponse) {
                        // Both branches serialize the full response, so the caller receives JSON
                        // whether or not payLibResponse is present.
                        if (baseApiResponse.payLibResponse != null) {
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                        } else {
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onCollectInitiation(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Collect approval flow: a payLibResponse in the reply goes to collectApprove for the
     * credential step; any other reply goes to the caller as JSON.
     */
    public void onCollectApprove(final String requestData, final ResponseListener responseListener) {


        TransactDetail transactDetail = new Gson().fromJson(requestData, TransactDetail.class);
        transactDetail.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(transactDetail);
        NetworkCallSingleton.getInstance().getCallApi().getCollectResponse(transactDetail,
                new Response.Listener<NPCIAPIResponse>() {
                    @Override
                    public void onResponse(NPCIAPIResponse baseApiResponse) {
                        if (baseApiResponse.payLibResponse != null) {
                            LogUtil.info("@PayLib", baseApiResponse.toString());
                            // collectApprove reads payeeType, so a payLibResponse without payee
                            // data throws a NullPointerException inside this success callback.
                            collectApprove(baseApiResponse.payLibResponse, responseListener);
                        } else {
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // The retry re-parses requestData and reads device details
                                    // again.
                                    onCollectApprove(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Parses requestData as CommonRequest, stamps fresh device details and forwards the
     * CommonResponse as JSON; this shape is shared by most of the private methods below, which
     * differ mainly in endpoint and response type.
     */
    private void updateBeneficiary(final String requestData, final ResponseListener responseListener) {

        // Any deviceDetails in the JSON are replaced on the next line, so callers need not supply
        // them.
        CommonRequest updateBeneficiaryRequest = new Gson().fromJson(requestData, CommonRequest.class);
        updateBeneficiaryRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(updateBeneficiaryRequest);
        NetworkCallSingleton.getInstance().getCallApi().updateBeneficiary(updateBeneficiaryRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    // The retry uses the original JSON string, so the request is
                                    // rebuilt rather than reused.
                                    updateBeneficiary(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Same endpoint as loadSecurityQuestion, but built from JSON with device details stamped in,
     * and the SecurityQuestionResponse is forwarded as JSON.
     */
    private void getSecurityQuestionsList(final String requestData, final ResponseListener responseListener) {

        CommonRequest securityQuestionRequest = new Gson().fromJson(requestData, CommonRequest.class);
        securityQuestionRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(securityQuestionRequest);
        // The request sent is the one carrying fresh device details, not the raw JSON.
        NetworkCallSingleton.getInstance().getCallApi().getSecurityQuestions(securityQuestionRequest,
                new Response.Listener<SecurityQuestionResponse>() {
                    @Override
                    public void onResponse(SecurityQuestionResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getSecurityQuestionsList(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Fetches the question the user has already chosen through getSelectedSecurityQuestion,
     * returning a CommonResponse as JSON.
     */
    private void getSelectedSecurityQuestion(final String requestData, final ResponseListener responseListener) {

        CommonRequest selectedSecurityQuestionRequest = new Gson().fromJson(requestData, CommonRequest.class);
        selectedSecurityQuestionRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(selectedSecurityQuestionRequest);
        // The response type here is the general CommonResponse, not SecurityQuestionResponse.
        NetworkCallSingleton.getInstance().getCallApi().getSelectedSecurityQuestion(selectedSecurityQuestionRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getSelectedSecurityQuestion(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Requests the beneficiary list with device details stamped in; the success path forwards the
     * body as JSON without checking it.
     */
    private void getBeneficiaryList(final String requestData, final ResponseListener responseListener) {

        CommonRequest beneficiaryListRequest = new Gson().fromJson(requestData, CommonRequest.class);
        beneficiaryListRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(beneficiaryListRequest);
        NetworkCallSingleton.getInstance().getCallApi().getBeneficiaryList(beneficiaryListRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getBeneficiaryList(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Uses the same refreshData endpoint as refreshCoreData but forwards the CoreData to the
     * caller as JSON.
     */
    private void getProfile(final String requestData, final ResponseListener responseListener) {

        CommonRequest profileRequest = new Gson().fromJson(requestData, CommonRequest.class);
        profileRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(profileRequest);
        // The request sent is built from JSON with device details, whereas refreshCoreData sends a
        // prepared CommonRequest.
        NetworkCallSingleton.getInstance().getCallApi().refreshData(profileRequest,
                new Response.Listener<CoreData>() {
                    @Override
                    public void onResponse(CoreData baseApiResponse) {
                        // A null CoreData is serialized rather than rejected, unlike getBankList,
                        // which reports null as SOMETHING_WENT_WRONG.
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getProfile(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Requests the collect list with fresh device details; the response is a CommonResponse
     * forwarded as JSON.
     */
    private void getcollectList(final String requestData, final ResponseListener responseListener) {

        CommonRequest collectListRequest = new Gson().fromJson(requestData, CommonRequest.class);
        collectListRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(collectListRequest);
        NetworkCallSingleton.getInstance().getCallApi().getCollectList(collectListRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getcollectList(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Calls getDisputeType, the same endpoint as getDisputeTypeList; only the request comes from
     * whatever JSON the caller passes.
     */
    private void getDisputeStatus(final String requestData, final ResponseListener responseListener) {

        CommonRequest disputeStatusRequest = new Gson().fromJson(requestData, CommonRequest.class);
        disputeStatusRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(disputeStatusRequest);
        // The endpoint name differs from the method name; what the server returns is decided by
        // the contents of requestData.
        NetworkCallSingleton.getInstance().getCallApi().getDisputeType(disputeStatusRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getDisputeStatus(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Sends the request to the getBlockedVPAList endpoint and forwards the CommonResponse as JSON.
     */
    private void getSpamVPAList(final String requestData, final ResponseListener responseListener) {

        CommonRequest blockedVPAListRequest = new Gson().fromJson(requestData, CommonRequest.class);
        blockedVPAListRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(blockedVPAListRequest);
        // The endpoint here is getBlockedVPAList, although the method name speaks of spam.
        NetworkCallSingleton.getInstance().getCallApi().getBlockedVPAList(blockedVPAListRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getSpamVPAList(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Same endpoint as transactionHistory but built from JSON with fresh device details stamped
     * in.
     */
    private void getTransactionHistoryList(final String requestData, final ResponseListener responseListener) {

        CommonRequest transactionHistoryRequest = new Gson().fromJson(requestData, CommonRequest.class);
        transactionHistoryRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(transactionHistoryRequest);
        // The request sent carries fresh device details, whereas transactionHistory sends the
        // caller's object unchanged.
        NetworkCallSingleton.getInstance().getCallApi().getTransactionHistory(transactionHistoryRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getTransactionHistoryList(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Dispute submission uses TransactDetail instead of CommonRequest and logs both the raw JSON
     * and the parsed object.
     */
    private void onRaiseDispute(final String requestData, final ResponseListener responseListener) {

        // The raw string is logged before parsing, so malformed JSON is visible in the log even if
        // parsing then fails.
        LogUtil.info("@request", requestData);
        // A null or empty requestData makes Gson return null, and the device-detail assignment on
        // the next line throws.
        TransactDetail raisedDisputeRequest = new Gson().fromJson(requestData, TransactDetail.class);
        raisedDisputeRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(raisedDisputeRequest);
        NetworkCallSingleton.getInstance().getCallApi().raiseDispute(raisedDisputeRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onRaiseDispute(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Calls the same getDisputeType endpoint as getDisputeStatus with the same request and
     * response handling.
     */
    private void getDisputeTypeList(final String requestData, final ResponseListener responseListener) {

        CommonRequest disputeTypeListRequest = new Gson().fromJson(requestData, CommonRequest.class);
        disputeTypeListRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(disputeTypeListRequest);
        // Any difference from getDisputeStatus lies only in the JSON the caller supplies.
        NetworkCallSingleton.getInstance().getCallApi().getDisputeType(disputeTypeListRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getDisputeTypeList(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Submits a new virtual payment address through submitNewVpa and forwards the CommonResponse
     * as JSON.
     */
    private void onCreateNewVPA(final String requestData, final ResponseListener responseListener) {

        CommonRequest createNewVPARequest = new Gson().fromJson(requestData, CommonRequest.class);
        createNewVPARequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(createNewVPARequest);
        // The server reply is not inspected here, so an address rejected by the server still
        // arrives through onResponse.
        NetworkCallSingleton.getInstance().getCallApi().submitNewVpa(createNewVPARequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onCreateNewVPA(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Calls the unblockVPA endpoint with the parsed request and fresh device details, then
     * forwards the reply as JSON.
     */
    private void onUnBlockVPA(final String requestData, final ResponseListener responseListener) {

        CommonRequest unBlockVPARequest = new Gson().fromJson(requestData, CommonRequest.class);
        unBlockVPARequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(unBlockVPARequest);
        NetworkCallSingleton.getInstance().getCallApi().unblockVPA(unBlockVPARequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onUnBlockVPA(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Address removal goes through the general updateVpa endpoint; what is removed depends on the
     * fields in requestData.
     */
    private void onRemoveVPA(final String requestData, final ResponseListener responseListener) {

        CommonRequest removeVPARequest = new Gson().fromJson(requestData, CommonRequest.class);
        removeVPARequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(removeVPARequest);
        // updateVpa is the endpoint call here, so the removal request and an update request share
        // the same server method.
        NetworkCallSingleton.getInstance().getCallApi().updateVpa(removeVPARequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onRemoveVPA(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Registration submit: the reply type is SignUpResponse, forwarded as JSON, with the usual
     * certificate, 401 and error mapping.
     */
    private void onRegisterSubmit(final String requestData, final ResponseListener responseListener) {
        CommonRequest registerSubmitRequest = new Gson().fromJson(requestData, CommonRequest.class);
        registerSubmitRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(registerSubmitRequest);
        // submitSignUpData receives the request with fresh device details, and the listener is
        // typed for SignUpResponse.
        NetworkCallSingleton.getInstance().getCallApi().submitSignUpData(registerSubmitRequest,
                new Response.Listener<SignUpResponse>() {
                    @Override
                    public void onResponse(SignUpResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onRegisterSubmit(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Fetches the list of business types and forwards the BusinessTypeResponse as JSON.
     */
    private void onBusinessType(final String requestData, final ResponseListener responseListener) {

        CommonRequest businessTypeRequest = new Gson().fromJson(requestData, CommonRequest.class);
        businessTypeRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(businessTypeRequest);
        NetworkCallSingleton.getInstance().getCallApi().getBusinessTypeListResponse(businessTypeRequest,
                new Response.Listener<BusinessTypeResponse>() {
                    @Override
                    public void onResponse(BusinessTypeResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onBusinessType(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * On success, stores the handshake flag and client secret and then fetches a token; the flag
     * is what checkDevice reads on later runs to skip this step.
     */
    private void handShakeWithServer(final String requestData, final ResponseListener responseListener) {
        // No log call is made for this request, unlike most others.
        final CommonRequest request = new Gson().fromJson(requestData, CommonRequest.class);
        request.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        // The handshake request carries fresh device details read with false.
        NetworkCallSingleton.getInstance().getCallApi().handShakeWithServer(request, new Response.Listener<HandShakeResponse>() {
            @Override
            public void onResponse(HandShakeResponse handShakeResponse) {

                // A non-"S" status or a null response is reported as failure code 7. A null
                // status string throws here.
                if (handShakeResponse != null && handShakeResponse.status.equalsIgnoreCase("S")) {
                    // Both values are saved before getRefreshToken is called, so the token step
                    // runs only after the preference writes.
                    SharedPreferenceHelper.getInstance().setHandShake(true);
                    SharedPreferenceHelper.getInstance().setClientSecret(handShakeResponse.clientSecret);
                    // The original JSON goes forward, and getRefreshToken uses it for deviceInit
                    // once a token is available.
                    getRefreshToken(requestData, responseListener);
                } else {
                    // Either a null response or a status other than "S" ends here, with no retry.
                    responseListener.onFailure(AppConstants.SOMETHING_WENT_WRONG);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // errorCode is set only in the final branch; the other branches pass constants
                // directly.
                int errorCode = 0;
                // No-connection and timeout errors report SERVER_DOWN, as does a
                // SERVICE_UNAVAILABLE status; this listener has no 401 branch, so the handshake is
                // never retried after a token refresh.
                if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                    responseListener.onFailure(AppConstants.SERVER_DOWN);
                } else if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.SERVICE_UNAVAILABLE) {
                    responseListener.onFailure(AppConstants.SERVER_DOWN);
                } else if (error.getLocalizedMessage() != null && (error.getLocalizedMessage().contains("Certificate Exception"))) {
                    responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                } else {
                    // Any error not matched above, including responses with other status codes, is
                    // reported as SOMETHING_WENT_WRONG.
                    errorCode = AppConstants.SOMETHING_WENT_WRONG;
                    responseListener.onFailure(errorCode);
                }

            }
        });
    }

    /**
     * Checks a virtual address through getVpa; the request type CheckVPA keeps its device details
     * in deviceInfo, not deviceDetails.
     */
    public void checkVirtualAddressAPI(final String requestData, final ResponseListener responseListener) {
        CheckVPA checkVpaRequest = new Gson().fromJson(requestData, CheckVPA.class);
        // Fresh device details overwrite any deviceInfo in the JSON.
        checkVpaRequest.deviceInfo = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(checkVpaRequest);
        NetworkCallSingleton.getInstance().getCallApi().getVpa(checkVpaRequest, new Response.Listener<CheckVpaResponse>() {
            @Override
            public void onResponse(CheckVpaResponse response) {
                responseListener.onResponse(new Gson().toJson(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.printVolleyError(volleyError);
                if (volleyError.getLocalizedMessage() != null && volleyError.getLocalizedMessage().contains("CertificateException")) {
                    responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                    return;
                }
                if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                    NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(volleyError), new NetworkCallSingleton.AuthListener() {
                        @Override
                        public void onTokenRefreshed() {
                            // The retry re-parses the JSON, so the address check is sent again
                            // with current device details.
                            checkVirtualAddressAPI(requestData, responseListener);
                        }

                        @Override
                        public void onTokenFailed(int errorCode) {
                            responseListener.onFailure(errorCode);
                        }
                    });
                } else {
                    responseListener.onFailure(errorCodeFor(volleyError));
                }
            }
        });
    }

    /**
     * Entry point for device setup: initialises the device singleton if it is missing, clears both
     * stored tokens, and then either runs the handshake or goes straight to a token fetch; both
     * paths reach deviceInit on success.
     */
    public void checkDevice(final String requestData, final ResponseListener responseListener) {
        // Every later step calls DeviceDetailsSingleton.getInstance() without a null check, so it
        // is initialised here with the module's application before anything else.
        if (DeviceDetailsSingleton.getInstance() == null) {
            DeviceDetailsSingleton.init(HSBCModule.application);
        }
        // Both stored tokens are set to empty strings before any request, so the steps that follow
        // start without the previous session's tokens in preferences.
        SharedPreferenceHelper.getInstance().setAccessToken("");
        SharedPreferenceHelper.getInstance().setRefreshToken("");
        // Without a recorded handshake, handShakeWithServer runs first and calls getRefreshToken
        // itself when it succeeds.
        if (!SharedPreferenceHelper.getInstance().hasEstablishedHandShake()) {
            handShakeWithServer(requestData, responseListener);
        } else {
            // With a recorded handshake the token fetch starts directly; if it fails with -6,
            // getRefreshToken falls back to the handshake.
            getRefreshToken(requestData, responseListener);
        }
    }

    /**
     * Same response handling as deviceInit, but device details are read with false and the 401
     * branch retries this method.
     */
    public void checkDeviceInitAfterSms(final String requestData, final ResponseListener responseListener) {
        CommonRequest deviceRequest = new Gson().fromJson(requestData, CommonRequest.class);
        // Fresh device details replace any in the JSON; only deviceInit reads them with true.
        deviceRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(deviceRequest);
        NetworkCallSingleton.getInstance().getCallApi().getDeviceIdResponse(deviceRequest, new Response.Listener<CheckDeviceResponse>() {
            @Override
            public void onResponse(CheckDeviceResponse baseApiResponse) {

                // A null status makes equals throw inside this callback, before any preference is
                // written.
                if (baseApiResponse.status.equals("S")) {
                    // listKeysFlag sets the challenge subtype and type: "IN" gives
                    // initial/INITIAL, "RT" gives rotate/ROTATE, "RS" gives initial/RESET, and
                    // each of these clears the list-key token.
                    try {

                        if (baseApiResponse.listKeysFlag.equalsIgnoreCase("IN")) {
                            SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.initial);
                            SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.INITIAL);
                            SharedPreferenceHelper.getInstance().setListKeyToken(null);
                        } else if (baseApiResponse.listKeysFlag.equalsIgnoreCase("RT")) {
                            SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.rotate);
                            SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.ROTATE);
                            SharedPreferenceHelper.getInstance().setListKeyToken(null);
                        } else if (baseApiResponse.listKeysFlag.equalsIgnoreCase("RS")) {
                            SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.initial);
                            SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.RESET);
                            SharedPreferenceHelper.getInstance().setListKeyToken(null);
                        } else {
                            // Any other flag value sets initial/INITIAL but leaves the stored
                            // list-key token as it was.
                            SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.initial);
                            SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.INITIAL);
                        }
                    } catch (Exception e) {
                        // A null listKeysFlag throws in the chain above and ends here, setting
                        // initial/INITIAL and clearing the token, the same as "IN".
                        SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.initial);
                        SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.INITIAL);
                        SharedPreferenceHelper.getInstance().setListKeyToken(null);
                    }

                    // Second try: picks SIM pairing and mobile number by deviceStatus and
                    // simStatus; for example DR with SNM and reVerify "Y" stores the current
                    // mobile number, while DR with SNM otherwise stores the SIM pair and the old
                    // mobile number.
                    try {
                        // "Y".equalsIgnoreCase is written with the literal first, so a null
                        // reVerify is simply false and falls through to the next branch.
                        if (baseApiResponse.deviceStatus.equalsIgnoreCase("DR") && baseApiResponse.simStatus.equalsIgnoreCase("SNM") && "Y".equalsIgnoreCase(baseApiResponse.reVerify)) {
                            DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.mobileNo);
                        } else if (baseApiResponse.deviceStatus.equalsIgnoreCase("DR") && baseApiResponse.simStatus.equalsIgnoreCase("SNM")) {
                            // For DR with SNM the looked-up SIM id is stored as the SIM pair, and
                            // the old mobile number, not the current one, is saved.
                            String simId = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                            SharedPreferenceHelper.getInstance().setSimStatePair(simId);
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.oldMobileNo);
                        } else if (baseApiResponse.deviceStatus.equalsIgnoreCase("DR") && baseApiResponse.simStatus.equalsIgnoreCase("SNN")) {
                            // DR with SNN stores the same two values as DR with SNM, but saves the
                            // mobile number first.
                            String simId = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.oldMobileNo);
                            SharedPreferenceHelper.getInstance().setSimStatePair(simId);

                        } else if (baseApiResponse.deviceStatus.equalsIgnoreCase("DN") && baseApiResponse.simStatus.equalsIgnoreCase("SNN")) {
                            // DN with SNN stores a SIM pair only when smsStatus is "SS"; the
                            // mobile number is left unchanged in both cases.
                            if (baseApiResponse.smsStatus.equalsIgnoreCase("SS")) {
                                String simId = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                                SharedPreferenceHelper.getInstance().setSimStatePair(simId);
                            }

                        } else if (baseApiResponse.deviceStatus.equalsIgnoreCase("DN") && baseApiResponse.simStatus.equalsIgnoreCase("SNM")) {
                            // DN with SNM stores the old mobile number and the SIM pair, like DR
                            // with SNN.
                            String simId = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.oldMobileNo);
                            SharedPreferenceHelper.getInstance().setSimStatePair(simId);
                        } else {
                            // On this path the listener's onResponse runs here and the method
                            // returns before the call after the if chain.
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.mobileNo);
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                            return;
                        }
                        // Each matched branch above falls through to this single forward of the
                        // whole response as JSON.
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    } catch (Exception e) {
                        // A null deviceStatus, simStatus or smsStatus throws in the chain and
                        // lands here: the current mobile number is stored and the response still
                        // goes to the caller.
                        SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.mobileNo);
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                } else {
                    // A status other than "S" skips both tries and saves only the current mobile
                    // number before forwarding.
                    SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.mobileNo);
                    responseListener.onResponse(new Gson().toJson(baseApiResponse));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No-connection and timeout errors report SERVER_DOWN; this listener has no
                // certificate check, so a certificate failure ends in the final SERVER_DOWN
                // report.
                if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                    responseListener.onFailure(AppConstants.SERVER_DOWN);
                } else if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.SERVICE_UNAVAILABLE) {
                    responseListener.onFailure(AppConstants.SERVER_DOWN);
                } else if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                    // This 401 branch parses the error with NetworkCallSingleton.parseVolleyError,
                    // whereas most methods use Util.parseVolleyError.
                    NetworkCallSingleton.getInstance().getToken(NetworkCallSingleton.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {

                        @Override
                        public void onTokenRefreshed() {
                            checkDeviceInitAfterSms(requestData, responseListener);
                        }

                        @Override
                        public void onTokenFailed(int errorCode) {
                            responseListener.onFailure(errorCode);
                        }
                    });
                    // The return keeps a 401 from also falling through to the SERVER_DOWN report
                    // below, so the caller gets only the refresh outcome.
                    return;
                }
                // Every error not handled above, whatever its status, is reported as SERVER_DOWN
                // rather than SOMETHING_WENT_WRONG.
                responseListener.onFailure(AppConstants.SERVER_DOWN);
            }
        });
    }

    /**
     * Last step of the setup chain started by checkDevice and reached through getRefreshToken;
     * apart from reading device details with true and retrying itself on 401, it matches
     * checkDeviceInitAfterSms step for step.
     */
    public void deviceInit(final String requestData, final ResponseListener responseListener) {
        CommonRequest deviceRequest = new Gson().fromJson(requestData, CommonRequest.class);
        // This is the only call in the class that passes true to getDeviceDetails.
        deviceRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(true);
        LogUtil.printObject(deviceRequest);
        NetworkCallSingleton.getInstance().getCallApi().getDeviceIdResponse(deviceRequest, new Response.Listener<CheckDeviceResponse>() {
            @Override
            public void onResponse(CheckDeviceResponse baseApiResponse) {

                // A null status throws here, inside the callback, before any preference is
                // changed.
                if (baseApiResponse.status.equals("S")) {
                    try {

                        if (baseApiResponse.listKeysFlag.equalsIgnoreCase("IN")) {
                            SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.initial);
                            SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.INITIAL);
                            SharedPreferenceHelper.getInstance().setListKeyToken(null);
                        } else if (baseApiResponse.listKeysFlag.equalsIgnoreCase("RT")) {
                            SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.rotate);
                            SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.ROTATE);
                            SharedPreferenceHelper.getInstance().setListKeyToken(null);
                        } else if (baseApiResponse.listKeysFlag.equalsIgnoreCase("RS")) {
                            SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.initial);
                            SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.RESET);
                            SharedPreferenceHelper.getInstance().setListKeyToken(null);
                        } else {
                            SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.initial);
                            SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.INITIAL);
                        }
                    } catch (Exception e) {
                        SharedPreferenceHelper.getInstance().setChallangeSubtype(AppConstants.initial);
                        SharedPreferenceHelper.getInstance().setChallangeType(AppConstants.INITIAL);
                        SharedPreferenceHelper.getInstance().setListKeyToken(null);
                    }

                    try {
                        // The branch order matters: the reVerify case must be tested before the
                        // plain DR-with-SNM case, or it would never be reached.
                        if (baseApiResponse.deviceStatus.equalsIgnoreCase("DR") && baseApiResponse.simStatus.equalsIgnoreCase("SNM") && "Y".equalsIgnoreCase(baseApiResponse.reVerify)) {
                            DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.mobileNo);
                        } else if (baseApiResponse.deviceStatus.equalsIgnoreCase("DR") && baseApiResponse.simStatus.equalsIgnoreCase("SNM")) {
                            String simId = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                            SharedPreferenceHelper.getInstance().setSimStatePair(simId);
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.oldMobileNo);
                        } else if (baseApiResponse.deviceStatus.equalsIgnoreCase("DR") && baseApiResponse.simStatus.equalsIgnoreCase("SNN")) {
                            String simId = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.oldMobileNo);
                            SharedPreferenceHelper.getInstance().setSimStatePair(simId);

                        } else if (baseApiResponse.deviceStatus.equalsIgnoreCase("DN") && baseApiResponse.simStatus.equalsIgnoreCase("SNN")) {
                            if (baseApiResponse.smsStatus.equalsIgnoreCase("SS")) {
                                String simId = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                                SharedPreferenceHelper.getInstance().setSimStatePair(simId);
                            }

                        } else if (baseApiResponse.deviceStatus.equalsIgnoreCase("DN") && baseApiResponse.simStatus.equalsIgnoreCase("SNM")) {
                            String simId = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(baseApiResponse.flowSimId);
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.oldMobileNo);
                            SharedPreferenceHelper.getInstance().setSimStatePair(simId);
                        } else {
                            SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.mobileNo);
                            responseListener.onResponse(new Gson().toJson(baseApiResponse));
                            return;
                        }
                        // Reached after any of the first five branches; the final else has already
                        // forwarded and returned.
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    } catch (Exception e) {
                        SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.mobileNo);
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                } else {
                    SharedPreferenceHelper.getInstance().setMobileNumber(baseApiResponse.deviceInfo.mobileNo);
                    responseListener.onResponse(new Gson().toJson(baseApiResponse));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                    responseListener.onFailure(AppConstants.SERVER_DOWN);
                } else if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.SERVICE_UNAVAILABLE) {
                    responseListener.onFailure(AppConstants.SERVER_DOWN);
                } else if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                    // After a refresh the retry calls deviceInit itself, not checkDevice, so the
                    // handshake and token steps are not repeated.
                    NetworkCallSingleton.getInstance().getToken(NetworkCallSingleton.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {

                        @Override
                        public void onTokenRefreshed() {
                            deviceInit(requestData, responseListener);
                        }

                        @Override
                        public void onTokenFailed(int errorCode) {
                            responseListener.onFailure(errorCode);
                        }
                    });
                    return;
                }
                // Errors that are not connection, timeout, SERVICE_UNAVAILABLE or 401 all end as
                // SERVER_DOWN.
                responseListener.onFailure(AppConstants.SERVER_DOWN);
            }
        });
    }

    /**
     * Runs a token fetch and continues the setup chain: success goes to deviceInit, and a -6
     * failure loops back to the handshake, which again ends in this method.
     */
    private void getRefreshToken(final String requestData, final ResponseListener responseListener) {
        // The fixed argument -2 is passed instead of a code parsed from a VolleyError, since no
        // failed request precedes this call.
        NetworkCallSingleton.getInstance().getToken(-2, new NetworkCallSingleton.AuthListener() {
            @Override
            public void onTokenRefreshed() {
                // requestData is forwarded unchanged, so deviceInit parses the same JSON that
                // checkDevice received.
                deviceInit(requestData, responseListener);
            }

            @Override
            public void onTokenFailed(int errorCode) {
                // -6 means the handshake has to be done again
                if (-6 == errorCode) {
                    // A new handshake stores a new client secret and then calls getRefreshToken
                    // again.
                    handShakeWithServer(requestData, responseListener);
                } else {
                    // Any other failure code goes straight to the caller, ending the setup chain.
                    responseListener.onFailure(errorCode);
                }
            }

        });
    }

    /**
     * Public account-list fetch: builds the request from JSON with fresh device details and
     * forwards the AccountListResponseRegister as JSON.
     */
    public void getaccountListAPI(final String requestData, final ResponseListener responseListener) {

        final CommonRequest request = new Gson().fromJson(requestData, CommonRequest.class);
        request.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(request);
        // getAccountListWithBankCode receives the stamped request; which accounts come back
        // depends on the fields in requestData.
        NetworkCallSingleton.getInstance().getCallApi().getAccountListWithBankCode(request,
                new Response.Listener<AccountListResponseRegister>() {
                    // This onResponse has no @Override annotation, but it still implements
                    // Response.Listener's method because the name and parameter type match.
                    public void onResponse(AccountListResponseRegister response) {
                        responseListener.onResponse(new Gson().toJson(response));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getaccountListAPI(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });

    }

    /**
     * Same endpoint as getBankList, but built from JSON with device details stamped in, and the
     * listener is typed for BankListResponse without a null check.
     */
    private void getbankListAPI(final String requestData, final ResponseListener responseListener) {

        final CommonRequest request = new Gson().fromJson(requestData, CommonRequest.class);
        request.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(request);
        // The typed listener passes straight in with no cast, whereas getBankList passes its
        // CoreData listener through a raw cast to this same parameter.
        NetworkCallSingleton.getInstance().getCallApi().getBankListResponse(request,
                new Response.Listener<BankListResponse>() {
                    public void onResponse(BankListResponse response) {
                        responseListener.onResponse(new Gson().toJson(response));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getbankListAPI(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });

    }

    /**
     * De-registration request built from JSON with fresh device details; the CommonResponse is
     * forwarded as JSON without inspecting its status.
     */
    private void deRegisterAccount(final String requestData, final ResponseListener responseListener) {

        CommonRequest deRegisterAccountRequest = new Gson().fromJson(requestData, CommonRequest.class);
        deRegisterAccountRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(deRegisterAccountRequest);
        NetworkCallSingleton.getInstance().getCallApi().deRegisterAccount(deRegisterAccountRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    deRegisterAccount(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Fetches the dispute list from getDisputeList with the same parse, stamp, send and forward
     * steps as the other private calls.
     */
    private void getDisputeList(final String requestData, final ResponseListener responseListener) {

        CommonRequest disputeListRequest = new Gson().fromJson(requestData, CommonRequest.class);
        disputeListRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(disputeListRequest);
        NetworkCallSingleton.getInstance().getCallApi().getDisputeList(disputeListRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getDisputeList(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Profile update uses its own UpdateProfileRequest and UpdateProfileResponse types, but the
     * error handling matches the CommonRequest calls.
     */
    private void getUpdateProfile(final String requestData, final ResponseListener responseListener) {

        // The JSON must match UpdateProfileRequest; an empty string makes Gson return null, and
        // the next line throws.
        UpdateProfileRequest updateProfileRequest = new Gson().fromJson(requestData, UpdateProfileRequest.class);
        updateProfileRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(updateProfileRequest);
        NetworkCallSingleton.getInstance().getCallApi().updateProfile(updateProfileRequest,
                new Response.Listener<UpdateProfileResponse>() {
                    @Override
                    public void onResponse(UpdateProfileResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    getUpdateProfile(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * New-account submission: the endpoint parameter is typed for CommonResponse, but a
     * SignUpResponse listener is passed, and its result is forwarded as JSON.
     */
    private void onSubmitNewAccount(final String requestData, final ResponseListener responseListener) {

        CommonRequest submitNewAccountRequest = new Gson().fromJson(requestData, CommonRequest.class);
        submitNewAccountRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(submitNewAccountRequest);
        // the SignUpResponse listener is handed over through a raw cast
        NetworkCallSingleton.getInstance().getCallApi().submitNewAccount(submitNewAccountRequest,
                (Response.Listener<CommonResponse>) (Response.Listener) new Response.Listener<SignUpResponse>() {
                    @Override
                    public void onResponse(SignUpResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onSubmitNewAccount(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Account-list update through updateAccountList, with fresh device details and the usual 401
     * retry of the same JSON.
     */
    private void onUpdateAccountList(final String requestData, final ResponseListener responseListener) {

        CommonRequest updateAccountListRequest = new Gson().fromJson(requestData, CommonRequest.class);
        updateAccountListRequest.deviceDetails = DeviceDetailsSingleton.getInstance().getDeviceDetails(false);
        LogUtil.printObject(updateAccountListRequest);
        NetworkCallSingleton.getInstance().getCallApi().updateAccountList(updateAccountListRequest,
                new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse baseApiResponse) {
                        responseListener.onResponse(new Gson().toJson(baseApiResponse));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printVolleyError(error);
                        if (error.getLocalizedMessage() != null && error.getLocalizedMessage().contains("CertificateException")) {
                            responseListener.onFailure(AppConstants.SSL_PINNING_FALIED);
                            return;
                        }
                        if (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.AUTHENTICATION_ERROR) {
                            NetworkCallSingleton.getInstance().getToken(Util.parseVolleyError(error), new NetworkCallSingleton.AuthListener() {
                                @Override
                                public void onTokenRefreshed() {
                                    onUpdateAccountList(requestData, responseListener);
                                }

                                @Override
                                public void onTokenFailed(int errorCode) {
                                    responseListener.onFailure(errorCode);
                                }
                            });
                        } else {
                            responseListener.onFailure(errorCodeFor(error));
                        }
                    }
                });
    }

    /**
     * Shared mapping for errors that are neither certificate failures nor 401, going by error type
     * and status alone; the message is never examined.
     */
    private static int errorCodeFor(VolleyError error) {
        // For example a TimeoutError, or a response whose status equals SERVICE_UNAVAILABLE, gives
        // SERVER_DOWN; a response with no network body, such as a parse error, gives
        // SOMETHING_WENT_WRONG.
        if (error instanceof NoConnectionError || error instanceof TimeoutError
                || (error.networkResponse != null && error.networkResponse.statusCode == AppConstants.SERVICE_UNAVAILABLE)) {
            return AppConstants.SERVER_DOWN;
        }
        // Any other status, and any error without a networkResponse that is neither a
        // no-connection nor a timeout error, ends here.
        return AppConstants.SOMETHING_WENT_WRONG;
    }

    /**
     * Callback contract for every request method: a success is delivered as a JSON string, and a
     * failure as an int code from AppConstants or from the token logic.
     */
    public interface ResponseListener {
        /**
         * Receives the server's typed response serialized with Gson; this is the only success
         * channel, since every method returns before the reply arrives.
         */
        void onResponse(String response);

        /**
         * Receives codes such as SERVER_DOWN, SOMETHING_WENT_WRONG or SSL_PINNING_FALIED, or a
         * code passed through from a failed token refresh.
         */
        void onFailure(int errorCode);

    }
}
