package com.galmerel.app.Controllers.Upi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.common.HSBCMiddleWare;
import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.models.response.AccountListResponseRegister;
import com.brivarex.upi.data.models.response.SecurityQuestion;
import com.brivarex.upi.data.models.response.SecurityQuestionResponse;
import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.brivarex.upi.data.models.response.checkdevice.CheckDeviceResponse;
import com.brivarex.upi.data.models.response.transact.PayResponse;
import com.galmerel.app.Controllers.Upi.dialogs.SetMpinDialog;
import com.galmerel.app.Controllers.Upi.payment.BlankFragment;
import com.galmerel.app.Helpers.AesCrypto;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.Helpers.payment.QrParser;
import com.galmerel.app.R;
import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.model.json.PayData;
import com.galmerel.app.model.json.PaymentRequests.PaymentRequestsData;
import com.galmerel.app.model.json.PaymentRequests.PaymentRequestsResponse;
import com.galmerel.app.model.json.UpiRegister.RegisterData;
import com.galmerel.app.model.json.UpiRegister.RegisterResponse;
import com.galmerel.app.model.json.accountlist.AccountListResult;
import com.galmerel.app.model.json.accountlist.AccountListWrapper;
import com.galmerel.app.model.json.addaccount.ReplyResult;
import com.galmerel.app.model.json.addaccount.ReplyWrapper;
import com.galmerel.app.model.json.bank.BankListResponseWrapper;
import com.galmerel.app.model.json.bank.BankListResult;
import com.galmerel.app.model.json.common.ResponseEnvelope;
import com.galmerel.app.model.json.common.ResponseMessage;
import com.galmerel.app.model.json.deregister.ReplyAltResult;
import com.galmerel.app.model.json.deregister.ReplyAltWrapper;
import com.galmerel.app.model.json.payment.OrderSummary;
import com.galmerel.app.model.json.payment.PaymentFlags;
import com.galmerel.app.model.json.paymentresponse.PaymentResponse;
import com.galmerel.app.model.json.paymentresponse.PaymentResponseWrapper;
import com.galmerel.app.model.json.securityquestion.SecurityAnswer;
import com.galmerel.app.model.json.securityquestion.SecurityQuestionEnvelope;
import com.galmerel.app.model.json.transact.TransactData;
import com.galmerel.app.model.json.vpa.UpiResponse;
import com.galmerel.app.model.json.vpa.UpiResponseData;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.StringUtils;
import com.galmerel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * Hosts the UPI screens in upi_frame, which UpiNavigator swaps, and keeps the state they share:
 * the flow flags, the pay data of a payment, the bank and account lists of registration, the
 * security questions, the device check and the customer profile. It sends the UPI requests
 * through UpiRequestHelper and moves to the next screen when their replies arrive.
 */
public class UpiActivity extends AppCompatActivity implements ResultListener, LifecycleObserver {

    // The UPI module needs both before it can read the device and send the binding SMS
    private static final String[] UPI_PERMISSIONS = {Manifest.permission.SEND_SMS,
            Manifest.permission.READ_PHONE_STATE};
    private static final int REQUEST_UPI_PERMISSIONS = 7;
    // CameraPermissionUtils asks for the QR scanner's camera with this request code
    private static final int REQUEST_CAMERA = 3;
    // UpiRequestHelper.startSmsSender starts SendSMS with this request code
    private static final int REQUEST_SEND_SMS = 105;
    // Back in front after this long in the background, the UPI screens close
    private static final long UPI_SESSION_TIMEOUT = 5 * 60 * 1000;

    private UpiNavigator flowController;
    private UpiRequestHelper requestHelper;
    private final PaymentFlags paymentFlags = new PaymentFlags();

    private PayData payData;
    private QrParser rawPayData;
    private OrderSummary payOrder;
    private PaymentRequestsData paymentRequests;

    private List<AccountDetail> bankAccounts;
    private AccountListResponseRegister accountListData;
    private SecurityQuestionResponse securityQuestions;
    private AccountDetail pendingAccount;
    private AccountDetail selectedAccount;
    private String userName;

    // The last device check: device and SIM state, the SMS to send, the registered user
    private CheckDeviceResponse userProfile;
    // The customer profile: VPA and linked accounts
    private UpiResponseData profileData;
    // Opened from the collect-request notification: the requests are shown first
    private boolean showRequestsFirst;
    // Checking the device from the start: the screen its profile or registration brings is to come
    private boolean restoring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi);
        flowController = new UpiNavigator(this, getSupportFragmentManager());
        // Once the transactions of the moment are done, a screen that left may have left the frame
        // empty or blank
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                new Handler(Looper.getMainLooper()).post(UpiActivity.this::showHomeIfEmpty);
            }
        }, false);
        if (savedInstanceState == null) {
            // A fresh start begins a new session, whatever an earlier one left behind
            AppPreferences.setStopScreenTimerUpi(0);
        }
        getLifecycle().addObserver(this);
        readIntent(getIntent());
        if (hasUpiPermissions()) {
            start();
        } else {
            ActivityCompat.requestPermissions(this, UPI_PERMISSIONS, REQUEST_UPI_PERMISSIONS);
        }
    }

    /**
     * A upi://pay link from another app (Launcher) arrives as its parts and as the raw link.
     */
    private void readIntent(Intent intent) {
        if (intent.getBooleanExtra("upi_share", false)) {
            paymentFlags.setIntentPayment(true);
            payData = new PayData(intent.getStringExtra("vpa"), intent.getStringExtra("pay_name"),
                    intent.getStringExtra("note"), intent.getStringExtra("pay_amount"),
                    intent.getStringExtra("merchant_code"), intent.getStringExtra("transaction_id"),
                    intent.getStringExtra("transaction_ref"));
            rawPayData = new QrParser(intent.getStringExtra("raw_pay_data"));
        }
        showRequestsFirst = "upi-collect".equals(intent.getStringExtra("notificationType"));
    }

    private boolean hasUpiPermissions() {
        for (String permission : UPI_PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_UPI_PERMISSIONS) {
            if (hasUpiPermissions()) {
                start();
            } else {
                ToastUtils.showToast(getString(R.string.lbl_upi_permissions_required));
                finish();
            }
        } else if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            flowController.showQrScanner();
        }
    }

    private void start() {
        requestHelper = UpiRequestHelper.create(this, this);
        checkDevice();
    }

    // ---- device check and binding

    public void checkDevice() {
        requestHelper.checkDevice(getString(R.string.lbl_checking_device), new HSBCMiddleWare.ResponseListener() {
            @Override
            public void onResponse(String response) {
                onDeviceChecked(new Gson().fromJson(response, CheckDeviceResponse.class));
            }

            @Override
            public void onFailure(int errorCode) {
                flowController.showRetry();
            }
        });
    }

    /**
     * Checks the device again from the start of the flow, and so shows the restored profile of a
     * registered user.
     */
    public void checkDeviceAndRestore() {
        paymentFlags.flagReset();
        restoring = true;
        checkDevice();
    }

    /**
     * Routes by the device's state: not bound yet, registration starts with the SIM choice; bound
     * with another SIM, the device is updated after the user's security answer; bound but the
     * account must be verified again, or bound without a VPA, registration goes on with the bank
     * choice; otherwise the profile is fetched.
     */
    private void onDeviceChecked(CheckDeviceResponse response) {
        userProfile = response;
        if (!"S".equals(response.status)) {
            flowController.showRetry();
        } else if ("DN".equalsIgnoreCase(response.deviceStatus)) {
            flowController.showPaymentStepOne();
        } else if ("SNN".equalsIgnoreCase(response.simStatus)) {
            paymentFlags.setUpdateDevice(true);
            showOwnQuestion();
        } else if ("Y".equalsIgnoreCase(response.reVerify)) {
            paymentFlags.setVerifyAccount(true);
            requestHelper.fetchBankList();
        } else if (response.userInfo == null || StringUtils.isBlank(response.userInfo.tempVPA)) {
            requestHelper.fetchBankList();
        } else {
            requestHelper.fetchProfile();
        }
    }

    /**
     * Sends the device-binding SMS from the chosen SIM; SendSMS answers in onActivityResult.
     */
    public void sendSmsVerification(int simIndex, String mobileNumber) {
        requestHelper.startSmsSender(simIndex, userProfile.smsGateWayContent, userProfile.smsGateWayKey,
                userProfile.smsGateWayNo, userProfile.simSerialNo, mobileNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SEND_SMS) {
            return;
        }
        String smsStatus = data == null ? null : data.getStringExtra("smsStatus");
        if ("S".equals(smsStatus)) {
            requestHelper.checkDeviceAfterSms(getString(R.string.lbl_verifying_device), new HSBCMiddleWare.ResponseListener() {
                @Override
                public void onResponse(String response) {
                    CheckDeviceResponse checked = new Gson().fromJson(response, CheckDeviceResponse.class);
                    // Still not bound: the server has not seen the SMS
                    if ("DN".equalsIgnoreCase(checked.deviceStatus)) {
                        userProfile = checked;
                        flowController.showRetry();
                    } else {
                        onDeviceChecked(checked);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    flowController.showRetry();
                }
            });
        } else if ("AM01".equals(smsStatus)) {
            DialogFactory.forActivity(this).showError(getString(R.string.lbl_airplane_mode_on));
        } else {
            DialogFactory.forActivity(this).showError(getString(R.string.lbl_sms_not_sent));
        }
    }

    // ---- registration and linked accounts

    /**
     * The accounts the user holds at the chosen bank: for registration under the name the user
     * gave, or, when adding an account, for the profile's VPA.
     */
    public void addAccount(String bankCode, String name) {
        if (paymentFlags.isAddAccount()) {
            requestHelper.fetchVpaAccounts(bankCode, profileVpa());
        } else {
            userName = name;
            requestHelper.fetchAccountList(bankCode, name);
        }
    }

    public void setPendingAccount(AccountDetail account) {
        pendingAccount = account;
    }

    /**
     * A new profile needs a security question and its answer, so the questions are fetched next.
     */
    public void fetchUserProfile() {
        requestHelper.fetchSecurityQuestions();
    }

    /**
     * Registers the VPA with the chosen account and the answered question.
     */
    public void submitVerifyAnswer(SecurityQuestion question, String answer) {
        question.answer = answer;
        requestHelper.registerVpa(userName, question, accountListData.requestInfo.pspRespRefNo, pendingAccount);
    }

    /**
     * Links the chosen account to the profile's VPA.
     */
    public void updateAccountPreference(AccountDetail account, String respRefNo) {
        requestHelper.addAccount(respRefNo, profileVpa(), account);
    }

    public void startAddAccount() {
        paymentFlags.flagReset();
        paymentFlags.setAddAccount(true);
        requestHelper.fetchBankList();
    }

    /**
     * "DA" makes the selected account the default, "RA" removes it from the profile.
     */
    public void modifyAccount(String updateType) {
        requestHelper.modifyAccount(updateType, profileVpa(), selectedAccount);
    }

    public void verifyAccount(AccountDetail account) {
        requestHelper.reverifyBalance(account, new HSBCMiddleWare.ResponseListener() {
            @Override
            public void onResponse(String response) {
                TransactData transactData = new Gson().fromJson(response, TransactData.class);
                if ("S".equals(transactData.getApiResp().status)) {
                    SharedPreferenceHelper.getInstance().setAppGenId(transactData.getApiResp().serverGenID);
                    SharedPreferenceHelper.getInstance().setServerGenIdStatus(true);
                    flowController.popToHome();
                    checkDeviceAndRestore();
                } else {
                    DialogFactory.forActivity(UpiActivity.this).showError(transactData.getApiResp().statusDesc);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                DialogFactory.forActivity(UpiActivity.this).showError(getString(R.string.msg_something_went_wrong));
            }
        });
    }

    public void showCardDialog(OnSuccessListener listener, AccountDetail account) {
        DialogHelper.of(this).showCustomDialog(R.layout.set_mpin_dialog, new SetMpinDialog(this, account, listener));
    }

    /**
     * The selected account's UPI PIN: the old and the new one are typed into the NPCI library's
     * PIN pad.
     */
    public void changePin() {
        requestHelper.requestPinChange(selectedAccount.accountId, profileVpa(), new HSBCMiddleWare.ResponseListener() {
            @Override
            public void onResponse(String response) {
                TransactData transactData = new Gson().fromJson(response, TransactData.class);
                if ("S".equals(transactData.getApiResp().status)) {
                    ToastUtils.showToast(getString(R.string.lbl_upi_pin_changed));
                } else {
                    DialogFactory.forActivity(UpiActivity.this).showError(transactData.getApiResp().statusDesc);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                DialogFactory.forActivity(UpiActivity.this).showError(getString(R.string.msg_something_went_wrong));
            }
        });
    }

    public void refreshBalance(final AccountDetail account, final AccountListAdapter adapter) {
        requestHelper.fetchBalance(account, profileVpa(), new HSBCMiddleWare.ResponseListener() {
            @Override
            public void onResponse(String response) {
                TransactData transactData = new Gson().fromJson(response, TransactData.class);
                if ("S".equals(transactData.getApiResp().status) && transactData.getApiResp().accountInfo != null) {
                    account.accountBalance = transactData.getApiResp().accountInfo.accountBalance;
                    adapter.notifyDataSetChanged();
                } else {
                    DialogFactory.forActivity(UpiActivity.this).showError(transactData.getApiResp().statusDesc);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                DialogFactory.forActivity(UpiActivity.this).showError(getString(R.string.msg_something_went_wrong));
            }
        });
    }

    // ---- device change and de-registration

    public void startDeRegistration() {
        paymentFlags.flagReset();
        paymentFlags.setDeRegister(true);
        showOwnQuestion();
    }

    /**
     * Device change and de-registration are confirmed with the answer to the question the user
     * chose at registration, which the device check returns.
     */
    private void showOwnQuestion() {
        securityQuestions = new SecurityQuestionResponse();
        securityQuestions.securityQuestionList = new ArrayList<>();
        securityQuestions.securityQuestionList.add(userProfile.userInfo.securityQuestion);
        flowController.showQuestions();
    }

    private SecurityQuestion ownAnswer(String answer) {
        SecurityQuestion question = new SecurityQuestion();
        question.id = userProfile.userInfo.securityQuestion.id;
        question.question = userProfile.userInfo.securityQuestion.question;
        question.answer = answer;
        return question;
    }

    public void submitProfileSecurityAnswer(String answer) {
        requestHelper.deregisterDevice(userProfile, ownAnswer(answer));
    }

    public void submitDeviceSecurityAnswer(String answer) {
        requestHelper.updateDevice(userProfile, ownAnswer(answer));
    }

    public boolean isDeRegistering() {
        return paymentFlags.isDeRegister();
    }

    public boolean isUpdateDevice() {
        return paymentFlags.isUpdateDevice();
    }

    // ---- replies of the app's UPI server

    private String decrypt(String resp) throws Exception {
        return new AesCrypto().decrypt(resp, HSBCModule.SECRET_KEY);
    }

    @Override
    public void onSuccess2(final int requestCode, final Object body, Headers headers) {
        ResponseChecker.checkResponse(body, new ResponseChecker.ResponseCallback() {
            @Override
            public void onSuccess() {
                try {
                    onUpiReply(requestCode, body);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogFactory.forActivity(UpiActivity.this).showError(getString(R.string.msg_something_went_wrong));
                }
            }
        });
    }

    private void onUpiReply(int requestCode, Object body) throws Exception {
        Gson gson = new Gson();
        switch (requestCode) {
            case 101: {
                BankListResult result = gson.fromJson(decrypt(((BankListResponseWrapper) body).getData().getResp()), BankListResult.class);
                if (failed(result.status, result.statusDesc)) return;
                bankAccounts = result.bankDataList;
                flowController.showPaymentStepTwo();
                break;
            }
            case 102:
            case 115: {
                AccountListResult result = gson.fromJson(decrypt(((AccountListWrapper) body).getData().getResp()), AccountListResult.class);
                if (failed(result.status, result.statusDesc)) return;
                accountListData = result;
                flowController.showPaymentStepThree();
                break;
            }
            case 111: {
                SecurityAnswer result = gson.fromJson(decrypt(((SecurityQuestionEnvelope) body).getData().getResp()), SecurityAnswer.class);
                if (failed(result.status, result.statusDesc)) return;
                securityQuestions = result;
                flowController.showQuestions();
                break;
            }
            case 107: {
                RegisterData result = gson.fromJson(decrypt(((RegisterResponse) body).getData().getResp()), RegisterData.class);
                if (failed(result.getStatus(), result.getStatusDesc())) return;
                // The server's id for this registration replaces the app's
                SharedPreferenceHelper.getInstance().setAppGenId(result.getRequestInfo().getServerGenID());
                SharedPreferenceHelper.getInstance().setServerGenIdStatus(true);
                checkDeviceAndRestore();
                break;
            }
            case 104: {
                UpiResponse response = (UpiResponse) body;
                UpiResponseData result = gson.fromJson(decrypt(response.getData().getResp()), UpiResponseData.class);
                if (failed(result.getStatus(), result.getStatusDesc())) return;
                profileData = result;
                restoring = false;
                response.setData(result);
                AppPreferences.setUpiProfile(response);
                showFirstScreen();
                break;
            }
            case 108: {
                ReplyResult result = gson.fromJson(decrypt(((ReplyWrapper) body).getData().getResp()), ReplyResult.class);
                if (failed(result.status, result.statusDesc)) return;
                paymentFlags.flagReset();
                requestHelper.fetchProfile();
                break;
            }
            case 116:
            case 117: {
                ResponseMessage result = gson.fromJson(decrypt(((ResponseEnvelope) body).getData().getResp()), ResponseMessage.class);
                if (failed(result.status, result.statusDesc)) return;
                requestHelper.fetchProfile();
                break;
            }
            case 103: {
                PaymentResponse result = gson.fromJson(decrypt(((PaymentResponseWrapper) body).getData().getResp()), PaymentResponse.class);
                if (failed(result.status, result.statusDesc)) return;
                checkDeviceAndRestore();
                break;
            }
            case 114: {
                PaymentRequestsData result = gson.fromJson(decrypt(((PaymentRequestsResponse) body).getData().getResp()), PaymentRequestsData.class);
                if (!"S".equals(result.status)) {
                    DialogFactory.forActivity(this).showInfo(getString(R.string.lbl_no_requests_available));
                } else if (result.getCollectList().isEmpty()) {
                    DialogFactory.forActivity(this).showInfo(getString(R.string.lbl_no_requests_found));
                } else {
                    paymentRequests = result;
                    flowController.showRequests();
                }
                break;
            }
            case 106: {
                ReplyAltResult result = gson.fromJson(decrypt(((ReplyAltWrapper) body).getData().getResp()), ReplyAltResult.class);
                if (failed(result.status, result.statusDesc)) return;
                ToastUtils.showToast(getString(R.string.lbl_success));
                AppPreferences.setUpiProfile(null);
                checkDeviceAndRestore();
                break;
            }
            default:
                DebugLog.logMessageWithTag("----upi", "no handler for " + requestCode + ": " + ((BaseResponse) body).getMessage());
        }
    }

    /**
     * A reply other than "S" is shown to the user and ends the step.
     */
    private boolean failed(String status, String statusDesc) {
        if ("S".equals(status)) {
            return false;
        }
        DialogFactory.forActivity(this).showError(StringUtils.isBlank(statusDesc)
                ? getString(R.string.msg_something_went_wrong) : statusDesc);
        return true;
    }

    @Override
    public void onFailure2(int requestCode, String message, int code) {
        DialogFactory.forActivity(this).showError(getString(R.string.msg_something_went_wrong));
    }

    /**
     * With the profile in hand: a payment opens the payment screen, a shop order's "Pay with UPI"
     * (BaseActivity.startPayment) the pending orders, the collect notification the requests,
     * anything else the profile.
     */
    private void showFirstScreen() {
        if (paymentFlags.isIntentPayment() || paymentFlags.isPayment() || paymentFlags.isPeerPayment()
                || paymentFlags.isQrPayment()) {
            flowController.showPayment();
        } else if (AppPreferences.isMaxPayOrderPayment()) {
            AppPreferences.setMaxPayOrderPayment(false);
            flowController.showUpiOrders();
        } else if (showRequestsFirst) {
            showRequestsFirst = false;
            showRequests();
        } else {
            flowController.showProfile();
        }
    }

    /**
     * The empty frame is the UPI home, as UpiNavigator has it: Back from the first screen (the
     * pending orders, the requests) empties it, and popToHome leaves the blank screen in it (after a
     * payment's result). With the profile loaded, the profile shows there.
     */
    private void showHomeIfEmpty() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.upi_frame);
        if (profileData != null && !restoring && !isFinishing() && !getSupportFragmentManager().isStateSaved()
                && (shown == null || shown instanceof BlankFragment)) {
            flowController.showProfile();
        }
    }

    /**
     * The collect requests to the user's VPA: the requests screen opens when there are any.
     */
    public void showRequests() {
        requestHelper.fetchPaymentRequests(profileData);
    }

    private String profileVpa() {
        return profileData.getVpaAccountDetails().get(0).vpaId;
    }

    // ---- the session timer

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        AppPreferences.setStopScreenTimerUpi(System.currentTimeMillis());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        long stoppedAt = AppPreferences.getStopScreenTimerUpi();
        AppPreferences.setStopScreenTimerUpi(0);
        if (stoppedAt > 0 && System.currentTimeMillis() - stoppedAt > UPI_SESSION_TIMEOUT) {
            finish();
        }
    }

    // ---- state the screens share

    public UpiNavigator getFlowController() {
        return flowController;
    }

    public PaymentFlags getPaymentFlags() {
        return paymentFlags;
    }

    public CheckDeviceResponse getUserProfile() {
        return userProfile;
    }

    public UpiResponseData getProfileData() {
        return profileData;
    }

    public List<AccountDetail> getBankAccounts() {
        return bankAccounts;
    }

    public AccountListResponseRegister getAccountListData() {
        return accountListData;
    }

    public SecurityQuestionResponse getSecurityQuestions() {
        return securityQuestions;
    }

    public AccountDetail getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(AccountDetail account) {
        selectedAccount = account;
    }

    public PayData getPayData() {
        return payData;
    }

    public QrParser getRawPayData() {
        return rawPayData;
    }

    public void setRawPayData(QrParser rawPayData) {
        this.rawPayData = rawPayData;
    }

    public OrderSummary getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(OrderSummary payOrder) {
        this.payOrder = payOrder;
    }

    public PaymentRequestsData getPaymentRequests() {
        return paymentRequests;
    }

    public void setPaymentRequests(PaymentRequestsData paymentRequests) {
        this.paymentRequests = paymentRequests;
    }

    public boolean isPayment() {
        return paymentFlags.isPayment();
    }

    public boolean isPeerPayment() {
        return paymentFlags.isPeerPayment();
    }

    public boolean isQrPayment() {
        return paymentFlags.isQrPayment();
    }

    public boolean isIntentPayment() {
        return paymentFlags.isIntentPayment();
    }

    public void setPaymentFlag(boolean payment) {
        paymentFlags.setPayment(payment);
    }

    public void setPeerPaymentFlag(boolean peerPayment) {
        paymentFlags.setPeerPayment(peerPayment);
    }

    public void setQrPaymentFlag(boolean qrPayment) {
        paymentFlags.setQrPayment(qrPayment);
    }

    public void setIntentPaymentFlag(boolean intentPayment) {
        paymentFlags.setIntentPayment(intentPayment);
    }

    public void onPaymentResult(PayResponse payResponse) {
        DebugLog.logMessageWithTag("----payment", new Gson().toJson(payResponse));
    }
}
