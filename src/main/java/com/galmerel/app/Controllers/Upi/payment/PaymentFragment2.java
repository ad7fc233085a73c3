/*
 * Collects and submits a UPI payment from the user's chosen bank account. The flow is picked by
 * flags on the hosting UpiActivity: merchant order, peer request, scanned QR, external intent, or
 * manual VPA entry. onCreateView inflates the layout and calls bindViews, which fills the amount,
 * note and VPA fields for that flow and attaches the listeners. The pay button leads through
 * onPayClicked to one pay method per flow; each calls UpiRequestHelper and then acts on the parsed
 * PayResponse status and response code. The merchant flow also uploads its result through
 * ApiClient and finishes in onSuccess2 or onFailure2, keyed by request code 5.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brivarex.upi.common.HSBCMiddleWare;
import com.brivarex.upi.data.models.response.CheckVpaResponse;
import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.brivarex.upi.data.models.response.banking.VPADetail;
import com.brivarex.upi.data.models.response.transact.PayResponse;
import com.galmerel.app.Controllers.Alert.AlertActivity;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.AccountPicker;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.api.PaymentDetailsApi;
import com.galmerel.app.model.json.PaymentResult;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.StringUtils;
import com.galmerel.app.utils.ToastUtils;

import java.util.Locale;

/**
 * Implements ResultListener so the ApiClient built in payMerchantOrder can report the
 * payment-details upload back through onSuccess2 and onFailure2.
 */
public final class PaymentFragment2 extends Fragment implements ResultListener {


    /**
     * Assigned in onCreate from getActivity(); every other method dereferences it, so none of them
     * may run before onCreate.
     */
    private UpiActivity activity;
    /**
     * Null until the user picks an account in the chooser. The pay button checks for null before
     * routing, and every pay method reads accountId from it.
     */
    private AccountDetail selectedAccount;
    private EditText vpaInput;
    private EditText amountInput;
    private TextInputLayout vpaLayout;
    private TextView amountText;
    private TextView noteText;
    private TextView accountNameText;
    private TextView accountNumberText;
    private TextView changeAccountText;
    private TextView accountErrorText;
    private View payButton;
    /**
     * Holds the amount as text: the order total in the merchant flow, the request amount in the
     * peer flow, or the raw "am" parameter for QR and intent flows. The merchant flow pays with
     * this value, not with the editable field.
     */
    private String amountValue;
    /**
     * A value of -1.0 means "no bound". Only prefillFromIntent sets real bounds, and onPayClicked
     * checks them only for QR and intent payments.
     */
    private Double minAmount = -1.0;
    private Double maxAmount = -1.0;
    /**
     * Created only after a successful merchant payment, while its details upload. Both network
     * callbacks null-check it before dismissing it.
     */
    private ProgressDialog progressDialog;

    /**
     * Used for the manual flow: the amount starts empty and editable, and the read-only amount
     * text is hidden.
     */
    private void resetAmountEntry() {
        amountInput.setText("");
        amountInput.requestFocus();
        amountInput.setVisibility(View.VISIBLE);
        amountText.setVisibility(View.GONE);
    }


    // ── Auto-populate fields when launched with a scanned QR / deep link ─────
    private void prefillFromIntent() {
        // A blank "pa" parameter leaves no payee VPA, so the screen goes back and shows an
        // invalid-request dialog. The method still goes on to fill the amount fields below.
        if (StringUtils.isBlank(activity.getRawPayData().getParam("pa", true))) {
            activity.getFlowController().goBack();
            DialogFactory.forActivity(activity).showMessage(
                    getString(R.string.lbl_invalid_request),
                    getString(R.string.msg_scanned_vpa_invalid));
        } else {
            vpaInput.setText(activity.getRawPayData().getParam("pa", true));
            // Making both the field and its layout non-focusable locks the payee VPA taken from
            // the scan or link, so it cannot be edited.
            vpaInput.setFocusable(false);
            vpaLayout.setFocusable(false);
        }

        // The "" + prefix turns a missing "am" into the text "null". isPositiveAmount treats that
        // text as not positive, so case 1 below applies.
        amountValue = "" + activity.getRawPayData().getParam("am", true);
        String paymentNote = activity.getRawPayData().getParam("tn", true);
        // The same "tn" key is read with the second argument set to false. The note stays editable
        // only when that value is null or contains "***".
        String mc = activity.getRawPayData().getParam("tn", false);
        noteText.setEnabled(mc == null || mc.contains("***"));
        if (paymentNote != null && paymentNote.trim().length() > 0) {
            noteText.setText(paymentNote.trim());
        }

        String amountStr = activity.getRawPayData().getParam("am", true);
        String maxAmountStr = activity.getRawPayData().getParam("mam", true);
        amountText.setText(amountValue);
        amountInput.setText(amountValue);

        // Four cases follow. Neither value positive gives free entry with no bounds. Only "am"
        // positive shows a fixed, read-only amount. Only "mam" positive gives entry with "mam" as
        // the minimum and 100000 as the maximum. Both positive gives entry bounded by "mam" below
        // and "am" above. Example: am=500, mam=100 sets minAmount 100 and maxAmount 500, so 250 is
        // accepted.
        if (!isPositiveAmount(amountStr) && !isPositiveAmount(maxAmountStr)) {
            DebugLog.logMessage("payment case 1");
            amountInput.setText("");
            amountInput.requestFocus();
            amountInput.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.GONE);
        } else if (isPositiveAmount(amountStr) && !isPositiveAmount(maxAmountStr)) {
            DebugLog.logMessage("payment case 2");
            // In this case the editable field is hidden but still holds amountValue, set above, so
            // onPayClicked can still parse it.
            amountInput.setVisibility(View.GONE);
            amountText.setVisibility(View.VISIBLE);
        } else if (!isPositiveAmount(amountStr) && isPositiveAmount(maxAmountStr)) {
            DebugLog.logMessage("payment case 3");
            amountInput.setText("");
            amountInput.requestFocus();
            // parseDouble cannot throw here, because isPositiveAmount has already parsed the same
            // string.
            minAmount = Double.parseDouble(maxAmountStr);
            maxAmount = 100000.0;
            amountInput.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.GONE);
        } else if (isPositiveAmount(amountStr) && isPositiveAmount(maxAmountStr)) {
            DebugLog.logMessage("payment case 4");
            minAmount = Double.parseDouble(maxAmountStr);
            maxAmount = Double.parseDouble(amountStr);
            amountInput.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.GONE);
        }
    }

    /**
     * Remembers the last keyboard state seen, so the layout listener calls toggleNoteVisibility
     * only when the state changes, not on every layout pass.
     */
    private boolean keyboardVisible;

    /**
     * Acts only while the VPA field has focus: the note hides when the keyboard opens for VPA
     * entry and reappears when it closes.
     */
    private void toggleNoteVisibility(boolean hiding) {
        if (vpaInput.hasFocus()) {
            if (hiding) {
                noteText.setVisibility(View.GONE);
            } else {
                noteText.setVisibility(View.VISIBLE);
            }
        }
    }

    // ── Route the payment according to the current flow ───────────────────────
    private void onPayClicked() {
        // The flags are tested in this order and the first true one wins; manual VPA entry is the
        // fallback when no flag is set.
        if (activity.isPayment()) {
            payMerchantOrder();
        } else if (activity.isPeerPayment()) {
            payUsingRequest();
        } else if (activity.isQrPayment() || activity.isIntentPayment()) {
            Double enteredAmount;
            try {
                // Blank or non-numeric text throws NumberFormatException. The field then shows an
                // error and no request is sent.
                enteredAmount = Double.valueOf(amountInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                amountInput.setError("Invalid Amount");
                return;
            }
            // Example: with minAmount 100.0, an entry of 50 shows "Amount less than ₹100.0", since
            // a Double concatenates with one decimal.
            if (minAmount != -1.0 && enteredAmount < minAmount) {
                amountInput.setError("Amount less than ₹" + minAmount);
            } else if (maxAmount != -1.0 && enteredAmount > maxAmount) {
                amountInput.setError("Amount more than ₹" + maxAmount);
            } else {
                // QR payments end by returning to home; intent payments instead return a result to
                // the calling app.
                if (activity.isQrPayment())
                    completePayment();
                else
                    submitPaymentWithResult();
            }
        } else {
            // Manual entry resolves the typed VPA first, so the payee name can be sent with the
            // payment.
            validateAndLookupVpa();
        }
    }

    /**
     * Final step of the manual flow, called from validateAndLookupVpa with the beneficiary name
     * from the lookup. It pays the typed VPA the typed amount.
     */
    private void initiatePayment(String payeeName) {
        String txnNote = noteText.getText().toString();
        String toVpa = vpaInput.getText().toString();
        String amount = "" + amountInput.getText().toString().trim();
        // The sender VPA is always the first entry of the profile's VPA list; this line and the
        // other pay methods assume that list is non-empty.
        String fromVpa = activity.getProfileData().getVpaAccountDetails().get(0).vpaId;
        String accountId = "" + selectedAccount.accountId;

        UpiRequestHelper.create(activity, this).initiatePaymentFromData(
                activity.getPayData(),
                toVpa,
                payeeName,
                amount,
                fromVpa,
                accountId,
                txnNote,
                new HSBCMiddleWare.ResponseListener() {
                    @Override
                    public void onFailure(int i) {
                        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
                    }

                    @Override
                    public void onResponse(String str) {
                        // The body is parsed as a PaymentResult and its apiResp is used. Status
                        // "S" is success. Otherwise responseCode "ZM" shows the invalid-PIN
                        // message, "Z9" shows insufficient balance, and any other code, including
                        // null, shows the server's statusDesc. Every pay method in this class uses
                        // the same mapping.
                        PayResponse payResponse = new Gson().fromJson(str, PaymentResult.class).getApiResp();
                        if (payResponse.status.equals("S")) {
                            DialogFactory.forActivity(activity).showMessageThen("Payment Successful",
                                    "Please check transaction history for details.",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.getFlowController().popToHome();
                                        }
                                    });
                            // The result is reported right after the dialog is shown, before the
                            // user dismisses it.
                            activity.onPaymentResult(payResponse);
                        } else if (payResponse.responseCode != null && payResponse.responseCode.equals("ZM")) {
                            DialogFactory.forActivity(activity).showErrorThen(getString(R.string.lbl_invalid_pin), new Runnable() {
                                @Override
                                public void run() {
                                    activity.getFlowController().popToHome();
                                }
                            });
                        } else if (payResponse.responseCode == null || !payResponse.responseCode.equals("Z9")) {
                            DialogFactory.forActivity(activity).showErrorThen(payResponse.statusDesc, new Runnable() {
                                @Override
                                public void run() {
                                    activity.getFlowController().popToHome();
                                }
                            });
                        } else {
                            DialogFactory.forActivity(activity).showErrorThen(getString(R.string.lbl_insufficient_balance), new Runnable() {
                                @Override
                                public void run() {
                                    activity.getFlowController().popToHome();
                                }
                            });
                        }
                    }
                });
    }

    private void payMerchantOrder() {
        // These guards apply only to merchant orders, and each ends the method with a warning.
        if (activity.isPayment()) {
            // An order already in the pay queue is not paid a second time.
            if (AppPreferences.hasOrderInPayQueue(activity.getPayOrder().getOrder_number())) {
                DialogFactory.forActivity(activity)
                        .showWarning(getString(R.string.lbl_payment_already_in_progress));
                return;
            }
            // The completed flag is stored per trimmed order number by the success branch below.
            // The check blocks only in the PRODUCTION environment, so other environments can pay
            // the same order again.
            if (AppPreferences.getFlag(activity.getPayOrder().getOrder_number().trim()) && AppConfig.environment == AppConfig.Environment.PRODUCTION) {
                DialogFactory.forActivity(activity)
                        .showWarning(getString(R.string.lbl_payment_already_completed));
                return;
            }
            // Merchant payments need an account with upiPinFlag "Y". The pay button offers the
            // card dialog first when the flag is "N".
            if (!selectedAccount.upiPinFlag.equals("Y")) {
                DialogFactory.forActivity(activity).showWarning(getString(R.string.lbl_pin_not_assigned_to_this_account));
                return;
            }
        }

        String senderVPA = AppPreferences.getUserMeta().getUpi().getVpa();
        String senderName = AppPreferences.getUserMeta().getUpi().getName();
        // The order total from bindViews is sent, not the hidden editable field.
        String str = "" + amountValue;
        String fromVpa = activity.getProfileData().getVpaAccountDetails().get(0).vpaId;
        String accountId = "" + selectedAccount.accountId;
        UpiRequestHelper.create(activity, this).initiatePayment(
                senderVPA,
                senderName,
                str,
                fromVpa,
                accountId,
                noteText.getText().toString(),
                activity.getPayOrder().getOrder_number(),
                new HSBCMiddleWare.ResponseListener() {
                    @Override
                    public void onFailure(int i) {
                        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
                    }

                    @Override
                    public void onResponse(String str) {
                        PayResponse payResponse = new Gson().fromJson(str, PaymentResult.class).getApiResp();
                        if (payResponse.status.equals("S")) {
                            // Clearing the flag and storing the per-order completed flag makes the
                            // check above refuse a second payment of this order.
                            activity.setPaymentFlag(false);
                            AppPreferences.setFlag(activity.getPayOrder().getOrder_number().trim());

                            // The spinner stays up until onSuccess2 or onFailure2 dismisses it
                            // once the upload finishes.
                            progressDialog = new ProgressDialog(activity);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage(getString(R.string.lbl_confirming_payment));
                            progressDialog.show();

                            ApiClient apiClient = new ApiClient(PaymentFragment2.this);
                            PaymentDetailsApi authApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(PaymentDetailsApi.class);

                            SharedPreferences sharedPref = ThisApplication.getAppContext().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
                            // The session value is read from app-private preferences. If it is
                            // absent, the default "" makes the cookie just "connect.sid=".
                            String accessToken = sharedPref.getString("mw.session", "");
                            JsonObject paramObject = new JsonObject();
                            paramObject.addProperty("order_number", activity.getPayOrder().getOrder_number());
                            // The upload body carries the order number and the whole PayResponse,
                            // re-serialized as a JSON string.
                            paramObject.addProperty("apiResp", new Gson().toJson(payResponse));
                            activity.onPaymentResult(payResponse);
                            // Request code 5 is what routes the reply to the matching branch in
                            // onSuccess2.
                            apiClient.enqueue(authApi.uploadPaymentDetails("connect.sid=" + accessToken, paramObject), 5);

                        } else if (payResponse.responseCode != null && payResponse.responseCode.equals("ZM")) {
                            DialogFactory.forActivity(activity).showError(getString(R.string.lbl_invalid_pin));
                        } else if (payResponse.responseCode == null || !payResponse.responseCode.equals("Z9")) {
                            DialogFactory.forActivity(activity).showError(payResponse.statusDesc);
                        } else {
                            DialogFactory.forActivity(activity).showError(getString(R.string.lbl_insufficient_balance));
                        }
                    }
                });
    }

    /**
     * Peer-request flow: the payee VPA and name come from the pay data the activity holds, not
     * from the VPA field; the amount and note come from the screen.
     */
    private void payUsingRequest() {
        String txnNote = noteText.getText().toString();
        String payeeVPA = activity.getPayData().getVpa();
        String payeeName = activity.getPayData().getName();
        String str = "" + amountInput.getText().toString().trim();
        String fromVpa = activity.getProfileData().getVpaAccountDetails().get(0).vpaId;
        String accountId = "" + selectedAccount.accountId;

        UpiRequestHelper.create(activity, this).initiatePaymentFromData(
                activity.getPayData(),
                payeeVPA,
                payeeName,
                str,
                fromVpa,
                accountId,
                txnNote,
                new HSBCMiddleWare.ResponseListener() {
                    @Override
                    public void onFailure(int i) {
                        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
                    }

                    @Override
                    public void onResponse(String str) {
                        PayResponse payResponse = new Gson().fromJson(str, PaymentResult.class).getApiResp();
                        if (payResponse.status.equals("S")) {
                            // On success the peer flag is cleared, AlertActivity is opened and the
                            // activity finishes. There is no dialog, so this branch needs no user
                            // action.
                            activity.setPeerPaymentFlag(false);
                            activity.startActivity(new Intent(activity, AlertActivity.class));
                            activity.onPaymentResult(payResponse);
                            activity.finish();
                        } else if (payResponse.responseCode != null && payResponse.responseCode.equals("ZM")) {
                            DialogFactory.forActivity(activity).showError(getString(R.string.lbl_invalid_pin));
                        } else if (payResponse.responseCode == null || !payResponse.responseCode.equals("Z9")) {
                            DialogFactory.forActivity(activity).showError(payResponse.statusDesc);
                        } else {
                            DialogFactory.forActivity(activity).showError(getString(R.string.lbl_insufficient_balance));
                        }
                    }
                });

    }

    /**
     * Intent flow: pays the "pa" payee named by "pn" and returns a response string to the app that
     * launched the activity through setResult.
     */
    private void submitPaymentWithResult() {
        String summary = noteText.getText().toString();
        String recipientUpi = activity.getRawPayData().getParam("pa", true);
        String merchantName = activity.getRawPayData().getParam("pn", true);
        String enteredAmount = amountInput.getText().toString().trim();
        String myAccountId = activity.getProfileData().getVpaAccountDetails().get(0).vpaId;
        String myAccountNumber = "" + selectedAccount.accountId;

        UpiRequestHelper.create(activity, this).initiatePaymentFromData(
                activity.getPayData(),
                recipientUpi,
                merchantName,
                "" + enteredAmount,
                myAccountId,
                "" + myAccountNumber,
                summary,
                new HSBCMiddleWare.ResponseListener() {
                    @Override
                    public void onFailure(int statusCode) {
                        // A transport failure returns RESULT_CANCELED with an empty intent and
                        // removes the task, so the caller gets a cancel with no response string.
                        Intent resultIntent = new Intent();
                        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
                        activity.finishAndRemoveTask();
                        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
                    }

                    @Override
                    public void onResponse(String str) {
                        // The flag is cleared on every response, before the status is checked.
                        activity.setIntentPaymentFlag(false);
                        PaymentResult result = new Gson().fromJson(str, PaymentResult.class);
                        PayResponse payResponse = result.getApiResp();

                        Intent resultIntent = new Intent();
                        // Query-style result string: with "tid" T1 and "tr" R1 it starts
                        // "txnId=T1&" and ends "&txnRef=R1". A missing parameter appears as
                        // "null". Status is the label getStatusLabel gives for the raw status.
                        resultIntent.putExtra("response", ("txnId=" + activity.getRawPayData().getParam("tid", true) +
                                "&responseCode=" + result.getApiResp().responseCode +
                                "&ApprovalRefNo=" + result.getApiResp().approvalNumber +
                                "&Status=" + UpiRequestHelper.getStatusLabel(result.getApiResp().status) +
                                "&txnRef=" + activity.getRawPayData().getParam("tr", true)));

                        // Every outcome, errors included, returns RESULT_OK with the same string,
                        // so the caller tells them apart by Status and responseCode. The success
                        // dialog is not cancelable, so the result is set only through its action.
                        if (payResponse.status.equals("S")) {
                            DialogFactory.forActivity(activity).showSuccess("Payment Successful", () -> {
                                activity.setResult(Activity.RESULT_OK, resultIntent);
                                activity.finishAndRemoveTask();
                            }).setCancelable(false);
                            activity.onPaymentResult(payResponse);
                        } else if (payResponse.responseCode != null && payResponse.responseCode.equals("ZM")) {
                            DialogFactory.forActivity(activity).showErrorThen(getString(R.string.lbl_invalid_pin), () -> {
                                activity.setResult(Activity.RESULT_OK, resultIntent);
                                activity.finishAndRemoveTask();
                            });
                        } else if (payResponse.responseCode == null || !payResponse.responseCode.equals("Z9")) {
                            DialogFactory.forActivity(activity).showErrorThen(payResponse.statusDesc, () -> {
                                activity.setResult(Activity.RESULT_OK, resultIntent);
                                activity.finishAndRemoveTask();
                            });
                        } else {
                            DialogFactory.forActivity(activity).showErrorThen(getString(R.string.lbl_insufficient_balance), () -> {
                                activity.setResult(Activity.RESULT_OK, resultIntent);
                                activity.finishAndRemoveTask();
                            });

                        }
                    }
                });
    }

    /**
     * QR flow: same inputs as the intent flow, but success and errors end by returning to home
     * instead of returning a result.
     */
    private void completePayment() {
        String summary = noteText.getText().toString();
        String recipientUpi = activity.getRawPayData().getParam("pa", true);
        String merchantName = activity.getRawPayData().getParam("pn", true);
        String enteredAmount = amountInput.getText().toString().trim();
        String myAccountId = activity.getProfileData().getVpaAccountDetails().get(0).vpaId;
        String myAccountNumber = "" + selectedAccount.accountId;

        UpiRequestHelper.create(activity, this).initiatePaymentFromData(
                activity.getPayData(),
                recipientUpi,
                merchantName,
                "" + enteredAmount,
                myAccountId,
                "" + myAccountNumber,
                summary,
                new HSBCMiddleWare.ResponseListener() {
                    @Override
                    public void onFailure(int statusCode) {
                        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
                    }

                    @Override
                    public void onResponse(String str) {
                        // As in the intent flow, the QR flag is cleared before the status is
                        // looked at.
                        activity.setQrPaymentFlag(false);
                        PayResponse payResponse = new Gson().fromJson(str, PaymentResult.class).getApiResp();
                        if (payResponse.status.equals("S")) {
                            DialogFactory.forActivity(activity).showMessageThen("Payment Successful",
                                    "Please check transaction history for details.",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.getFlowController().popToHome();
                                        }
                                    });
                            activity.onPaymentResult(payResponse);
                        } else if (payResponse.responseCode != null && payResponse.responseCode.equals("ZM")) {
                            DialogFactory.forActivity(activity).showErrorThen(getString(R.string.lbl_invalid_pin), new Runnable() {
                                @Override
                                public void run() {
                                    activity.getFlowController().popToHome();
                                }
                            });
                        } else if (payResponse.responseCode == null || !payResponse.responseCode.equals("Z9")) {
                            DialogFactory.forActivity(activity).showErrorThen(payResponse.statusDesc, new Runnable() {
                                @Override
                                public void run() {
                                    activity.getFlowController().popToHome();
                                }
                            });
                        } else {
                            DialogFactory.forActivity(activity).showErrorThen(getString(R.string.lbl_insufficient_balance), new Runnable() {
                                @Override
                                public void run() {
                                    activity.getFlowController().popToHome();
                                }
                            });
                        }
                    }
                });
    }

    // ── Attach click handlers ─────────────────────────────────────────────────
    private void setupListeners() {
        // Hides the account error and the keyboard, then offers the first VPA's linked accounts
        // with the current one marked, or "None" when nothing is chosen yet.
        changeAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountErrorText.setVisibility(View.GONE);
                CommonUtils.hideKeyboard(activity);
                AccountPicker.showAccountChooser(
                        activity,
                        selectedAccount == null ? "None" : selectedAccount.accountNumber,
                        activity.getProfileData().getVpaAccountDetails().get(0).accountDetails,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes the same accountDetails list handed to the
                                // chooser, so the picked row maps directly to an account.
                                selectedAccount = activity.getProfileData()
                                        .getVpaAccountDetails().get(0).accountDetails.get(which);
                                refreshAccountDisplay();
                            }
                        });
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No account shows the select-account error. Flag "N" opens the card dialog and
                // pays only after its success callback. Any other flag value pays at once.
                if (selectedAccount == null) {
                    accountErrorText.setVisibility(View.VISIBLE);
                } else if (selectedAccount.upiPinFlag.equals("N")) {
                    activity.showCardDialog(
                            new com.google.android.gms.tasks.OnSuccessListener() {
                                @Override
                                public void onSuccess(Object obj) {
                                    PaymentFragment2.this.onPayClicked();
                                }
                            }, selectedAccount);
                } else {
                    onPayClicked();
                }
            }
        });
        noteText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the note's normal focus and
                // editing still happen.
                noteText.setCursorVisible(true);
                return false;
            }
        });
        // Treat a visible area shrunk by more than 15% of the root height as an open keyboard
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: root height 2000 and visible bottom 1500 leave a gap of 500. That is
                // more than 300 (15%), so the keyboard counts as open.
                Rect rect = new Rect();
                PaymentFragment2.this.rootView.getWindowVisibleDisplayFrame(rect);
                int height = PaymentFragment2.this.rootView.getRootView().getHeight();
                if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
                    if (!PaymentFragment2.this.keyboardVisible) {
                        PaymentFragment2.this.keyboardVisible = true;
                        PaymentFragment2.this.toggleNoteVisibility(true);
                    }
                } else if (PaymentFragment2.this.keyboardVisible) {
                    PaymentFragment2.this.keyboardVisible = false;
                    PaymentFragment2.this.toggleNoteVisibility(false);
                }
            }
        });
    }

    /**
     * Shows "-" placeholders until an account is chosen. It runs at bind time and after each pick
     * in the chooser.
     */
    private void refreshAccountDisplay() {
        if (selectedAccount == null) {
            accountNameText.setText("-");
            accountNumberText.setText("-");
        } else {
            accountNameText.setText("" + selectedAccount.bankName);
            accountNumberText.setText("" + selectedAccount.accountNumber);
        }
    }



    // ── Field validation ──────────────────────────────────────────────────────
    private boolean validateInputs() {
        // Used only by the manual flow. The amount is checked only for emptiness here; numeric
        // parsing happens later in the payment request. The first failing field gets the error and
        // the rest are not checked.
        if (amountInput.getText().toString().isEmpty()) {
            amountInput.setError("Invalid Amount");
            return false;
        }
        if (vpaInput.getText().toString().isEmpty() ||
                !UpiRequestHelper.isValidVpa(vpaInput.getText().toString().trim())) {
            vpaInput.setError("Invalid Vpa");
            return false;
        }
        return true;
    }

    // ── VPA lookup ────────────────────────────────────────────────────────────
    private void validateAndLookupVpa() {
        if (validateInputs()) {
            // The lookup's beneficiary name becomes the payee name for initiatePayment. A failed
            // lookup only marks the VPA field, and nothing is paid.
            UpiRequestHelper.create(activity, this).checkVpa(
                    vpaInput.getText().toString(),
                    new HSBCMiddleWare.ResponseListener() {
                        @Override
                        public void onFailure(int errorCode) {
                            vpaInput.setError("Invalid Vpa");
                        }

                        @Override
                        public void onResponse(String response) {
                            CheckVpaResponse checkVpaResponse = new Gson().fromJson(response, CheckVpaResponse.class);
                            initiatePayment(checkVpaResponse.beneficiaryDetail.name);
                        }
                    });
        }
    }

    private View rootView;

    // ── Wire up all views and draw initial state ──────────────────────────────
    private void bindViews(View root) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        amountText = root.findViewById(R.id.payment_amount);
        amountInput = root.findViewById(R.id.payment_amount_editable);
        noteText = root.findViewById(R.id.payment_note);
        accountNameText = root.findViewById(R.id.payment_account_name);
        accountNumberText = root.findViewById(R.id.payment_account_number);
        changeAccountText = root.findViewById(R.id.payment_account_change);
        accountErrorText = root.findViewById(R.id.payment_select_account_error);
        payButton = root.findViewById(R.id.payment_pay_button);
        vpaInput = root.findViewById(R.id.payment_vpa_ed);
        vpaLayout = root.findViewById(R.id.payment_vpa);

        // Every pay path reads the first VPA from the profile data, so with no profile the
        // activity is finished.
        if (activity.getProfileData() == null) {
            DebugLog.logMessageWithTag("----", "No profile found");
            activity.finish();
        }

        // Default for flows that do not set an amount below.
        amountValue = "0";
        if (activity.isPayment()) {
            amountValue = "" + activity.getPayOrder().getTotalAmount();
            amountText.setVisibility(View.VISIBLE);
            amountInput.setVisibility(View.GONE);
            // Example: a total of 250 becomes "₹250.00". Locale.ENGLISH keeps the decimal
            // separator a period.
            amountText.setText(String.format(Locale.ENGLISH, "₹%.2f", Float.valueOf(amountValue)));
            vpaLayout.setVisibility(View.GONE);
        } else if (activity.isPeerPayment()) {
            amountValue = "" + activity.getPayData().getAmount();
            noteText.setText(activity.getPayData().getNote());
            amountInput.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.GONE);
            amountInput.setText(amountValue);
        } else if (activity.isQrPayment() || activity.isIntentPayment()) {
            // QR and intent payments take payee, note and amount bounds from the raw link
            // parameters.
            prefillFromIntent();
        } else {
            resetAmountEntry();
        }

        refreshAccountDisplay();
        setupListeners();
    }

    /**
     * Returns false for blank text, the literal "null", unparseable text, or any value of 0 or
     * below. Examples: "12.5" gives true; "0", "-3" and "abc" give false.
     */
    public boolean isPositiveAmount(String str) {
        if (StringUtils.isBlank(str)) {
            return false;
        }
        if (str.trim().equals("null")) {
            return false;
        }
        double doubleValue;
        try {
            doubleValue = Double.valueOf(Double.parseDouble(str));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (doubleValue <= 0.0d) {
            return false;
        }
        return true;
    }


    // ── Network callbacks ─────────────────────────────────────────────────────
    @Override
    public void onFailure2(int handler, String visitDate, int update_id) {
        // ApiClient failure callback, used for the merchant upload. It closes the spinner if it is
        // still showing, and a toast is the only feedback.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
    }

    @Override
    public void onSuccess2(int requestCode, Object payload, okhttp3.Headers error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Request 5 uploads the payment details of a merchant order
        if (requestCode == 5) {
            // Only request 5 is handled. When ResponseChecker accepts the payload, the alert
            // screen opens in mode 3, the payment flag is cleared and the activity finishes; other
            // request codes only close the spinner.
            ResponseChecker.checkResponse(payload, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, AlertActivity.class);
                    intent.putExtra("alert_mode", 3);
                    activity.startActivity(intent);
                    activity.setPaymentFlag(false);
                    activity.finish();
                }
            });
        }
    }

    // ── Fragment lifecycle ────────────────────────────────────────────────────
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Captured here so onCreateView and the listeners can use the activity typed as
        // UpiActivity; this cast assumes the fragment is always hosted by UpiActivity.
        activity = (UpiActivity) getActivity();
    }

    // ── Menu ──────────────────────────────────────────────────────────────────
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.upi_payment_menu, menu);
        // The cancel item uses a Button as its action view. Clicking it finishes the activity
        // without paying.
        Button cancelButton = (Button) menu.findItem(R.id.payment_cancel_button).getActionView();
        cancelButton.setText(getString(R.string.cancel));
        cancelButton.setTextColor(Color.WHITE);
        androidx.core.view.ViewCompat.setBackgroundTintList(cancelButton, ColorStateList.valueOf(Color.GRAY));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu runs and the cancel button appears.
        setHasOptionsMenu(true);
        activity.setTitle(getString(R.string.lbl_payment));
        // rootView must be assigned before bindViews, because setupListeners attaches the keyboard
        // layout listener to it.
        rootView = inflater.inflate(R.layout.fragment_payment_v2, container, false);
        bindViews(rootView);
        return rootView;
    }


}
