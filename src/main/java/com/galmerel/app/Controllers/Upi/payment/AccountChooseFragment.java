/*
 * Lets the user pick one bank account during registration and routes the choice by the activity's
 * payment flags. initViews lists each account from the activity as holder name and number; if
 * there is no account data, the activity is finished instead. On Next, add-account mode saves the
 * account as a preference together with the request's pspRespRefNo. Verify-account mode either
 * verifies with the existing PIN or opens the card dialog to set one. Any other mode stores the
 * account as pending and fetches the user profile. The activity is captured in onCreate, which
 * must run before onCreateView.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import lib.dialogs.builder.base.interfaces.ConfirmCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.transact.TransactData;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class AccountChooseFragment extends Fragment {

  private ListView accountList;
  private Button nextButton;

  private UpiActivity activity;
  /**
   * Rows are built in the order of accountDetailList, so a checked position indexes that list
   * directly.
   */
  private ArrayAdapter<String> adapter;

  public AccountChooseFragment() {
    // Required empty public constructor
  }

  private void initViews(View view) {
    accountList = view.findViewById(R.id.account_list);
    nextButton = view.findViewById(R.id.account_choose_next);

    List<String> items = new ArrayList<>();
    // With no account data there is nothing to list. The activity is finished, and the method
    // returns before the adapter and the Next button are set up.
    if (activity.getAccountListData() == null) {
      DebugLog.logMessageWithTag("----", "No account list found");
      activity.finish();
      return;
    }
    for (AccountDetail account : activity.getAccountListData().accountDetailList) {
      // A tab separates the holder name from the account number in each row.
      items.add(account.accountHolderName + "\t" + account.accountNumber);
    }

    adapter =
        new ArrayAdapter<>(activity, R.layout.simple_list_item, R.id.text1, items);

    accountList.setAdapter(adapter);

    setupNextButton();
  }

  /**
   * Opens the card dialog to set a PIN for this account. On success it stores the response's
   * server-generated id and sets its status flag to true. Confirming the success dialog pops back
   * to home and runs the activity's device check and restore.
   */
  private void registerAccount(AccountDetail account) {
    activity.showCardDialog(
        new OnSuccessListener() {
          @Override
          public void onSuccess(Object o) {
            TransactData transactionResponse = (TransactData) o;
            SharedPreferenceHelper.getInstance()
                .setAppGenId(transactionResponse.getApiResp().getServerGenID());
            SharedPreferenceHelper.getInstance().setServerGenIdStatus(true);
            DialogFactory.forActivity(activity)
                .showSuccessDialogWithListener(
                    getString(R.string.lbl_pin_creation_success),
                    new ConfirmCallback() {
                      @Override
                      public void execute() {
                        activity.getFlowController().popToHome();
                        activity.checkDeviceAndRestore();
                      }
                    });
          }
        },
        account);
  }

  private void setupNextButton() {
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A position of -1 means no row is checked, so Next only shows a toast.
        if (accountList.getCheckedItemPosition() == -1) {
          ToastUtils.showToast("Please select an account");
        } else {
          if (activity.getPaymentFlags().isAddAccount()) {
            activity.updateAccountPreference(
                activity.getAccountListData().accountDetailList.get(
                    accountList.getCheckedItemPosition()
                ),
                activity.getAccountListData().requestInfo.pspRespRefNo
            );
          } else if (activity.getPaymentFlags().isVerifyAccount()) {
            // If user is verifying account, let him first enter upi pin, and create one if none exists
            final AccountDetail account =
                activity.getAccountListData()
                    .accountDetailList.get(accountList.getCheckedItemPosition());

            // With an existing PIN ("Y") the user either keeps it, which verifies the account at
            // once, or resets it through the same card dialog used when no PIN exists.
            if (account.upiPinFlag.equals("Y")) {
              DialogHelper.of(activity)
                  .showConfirmWithReset(
                      getString(R.string.lbl_do_you_want_to_continue_with_existing_pin),
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          activity.verifyAccount(account);
                        }
                      },
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          registerAccount(account);
                        }
                      });
            } else {
              registerAccount(account);
            }
          } else {
            // Default path: the chosen account is stored on the activity as pending before the
            // user profile is fetched.
            activity.setPendingAccount(
                activity.getAccountListData().accountDetailList.get(accountList.getCheckedItemPosition()));
            activity.fetchUserProfile();
          }
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      String mParam1 = getArguments().getString("param1");
      String mParam2 = getArguments().getString("param2");
    }

    // The host must be a UpiActivity; any other host makes this cast throw ClassCastException.
    activity = (UpiActivity) getActivity();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity.setTitle(getString(R.string.lbl_registration));
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_r3_account_choose, container, false);

    initViews(view);
    return view;
  }
}
