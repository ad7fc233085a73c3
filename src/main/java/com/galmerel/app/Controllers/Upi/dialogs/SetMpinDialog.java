/*
 * Collects card details to set a UPI PIN for one account: the last six digits plus a two-digit
 * expiry month and year. onConfigure finds the views and shows the account number, and onShow adds
 * auto-advance between the expiry fields and wires cancel and submit. Submit validates all three
 * fields, chooses the VPA by whether the activity is verifying an account, and calls
 * UpiRequestHelper.setMpin. On status "S" the account is marked as having a PIN, the callback
 * receives the parsed TransactData and the dialog closes. A failure or any other status shows an
 * error dialog and leaves the form open.
 */
package com.galmerel.app.Controllers.Upi.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.brivarex.upi.common.HSBCMiddleWare;
import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.transact.TransactData;
import com.galmerel.app.utils.CommonUtils;

public final class SetMpinDialog implements DialogHelper.DialogCallback {
  UpiActivity activity;
  AccountDetail account;
  /**
   * Given the parsed TransactData once a PIN is set. Callers cast it back to read the server's
   * response.
   */
  OnSuccessListener callback;

  private Button cancelButton;
  private Button submitButton;
  private EditText expiryMonthField;
  private EditText expiryYearField;
  private EditText sixDigitsField;
  private TextView accountNumberView;

  public SetMpinDialog(
      UpiActivity activity, AccountDetail account, OnSuccessListener callback) {
    this.activity = activity;
    this.account = account;
    this.callback = callback;
  }

  /**
   * Every field is checked rather than stopping at the first bad one, so all three can show errors
   * at once. Only the lengths of trimmed text are compared: month "7" fails with length 1, while
   * "07" passes.
   */
  private boolean validateInputs() {
    boolean valid = true;
    if (expiryMonthField.getText().toString().trim().length() != 2) {
      expiryMonthField.setError(activity.getString(R.string.lbl_invalid_month));
      valid = false;
    }

    if (expiryYearField.getText().toString().trim().length() != 2) {
      expiryYearField.setError(activity.getString(R.string.lbl_invalid_year));
      valid = false;
    }

    if (sixDigitsField.getText().toString().trim().length() != 6) {
      sixDigitsField.setError(activity.getString(R.string.lbl_invalid_digits));
      valid = false;
    }

    return valid;
  }

  @Override
  public void onConfigure(AlertDialog alertDialog) {
    cancelButton = alertDialog.findViewById(R.id.card_cancel);
    submitButton = alertDialog.findViewById(R.id.card_submit);
    sixDigitsField = alertDialog.findViewById(R.id.card_six_digits);
    expiryYearField = alertDialog.findViewById(R.id.card_expiry_year);
    expiryMonthField = alertDialog.findViewById(R.id.card_expiry_month);
    accountNumberView = alertDialog.findViewById(R.id.card_bank_account_number);

    accountNumberView.setText(account.accountNumber);
  }

  @Override
  public void onShow(AlertDialog alertDialog) {
    expiryMonthField.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // Once two characters are in, focus moves on to the year. The year field moves it to
            // the six-digit field the same way, so the user can type straight through.
            if (expiryMonthField.getText().toString().length() == 2) {
              expiryYearField.requestFocus();
            }
          }
        });

    expiryYearField.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            if (expiryYearField.getText().toString().length() == 2) {
              sixDigitsField.requestFocus();
            }
          }
        });
    cancelButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            alertDialog.dismiss();
          }
        });

    submitButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            CommonUtils.hideKeyboardForView(activity, v);

            if (!validateInputs()) return;

            // In verify-account mode the account's own fVaddr is used. Otherwise the VPA is the
            // tempVPA from the user profile.
            final String vpa =
                activity.getPaymentFlags().isVerifyAccount()
                    ? account.fVaddr
                    : activity.getUserProfile().userInfo.tempVPA;

            // The activity is registered as the ResultListener, but this dialog reacts only to the
            // inline ResponseListener below.
            UpiRequestHelper.create(activity, activity)
                .setMpin(
                    vpa,
                    account.accountId,
                    expiryMonthField.getText().toString() + expiryYearField.getText().toString(),
                    sixDigitsField.getText().toString(),
                    activity.getPaymentFlags().isVerifyAccount(),
                    new HSBCMiddleWare.ResponseListener() {
                      @Override
                      public void onFailure(int status) {
                        DialogFactory.forActivity(activity)
                            .showErrorDialog(activity.getString(R.string.lbl_unable_to_set_mpin));
                      }

                      @Override
                      public void onResponse(String response) {
                        TransactData transResp =
                            new Gson().fromJson(response, TransactData.class);
                        if (transResp.getApiResp().status.equals("S")) {
                          // This updates the same AccountDetail object the caller passed in, so
                          // later checks of its upiPinFlag see a PIN.
                          account.upiPinFlag = "Y";
                          callback.onSuccess(transResp);
                          alertDialog.dismiss();
                        } else {
                          DialogFactory.forActivity(activity)
                              .showErrorDialog(activity.getString(R.string.lbl_unable_to_set_mpin));
                        }
                      }
                    });
          }
        });
  }
}
