/*
 * Lets the user pick one of the host UpiActivity's bank accounts and starts linking it. onCreate
 * caches the activity; onCreateView inflates the layout and calls setupBankList, which builds a
 * list of bank names and then wires the next button. The button reads the list's checked position
 * and calls activity.addAccount with that account's bankCode. It does this at once when the
 * payment flags ask to add an account, and otherwise only after a dialog collects a name. When
 * onSuccess2 gets operation 106, it decrypts and parses the reply and calls activity.checkDevice
 * only on status "S".
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.AesCrypto;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.BankInfo;
import com.galmerel.app.model.json.deregister.ReplyAltResult;
import com.galmerel.app.model.json.deregister.ReplyAltWrapper;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

import java.util.ArrayList;

public final class BankChooseFragment extends Fragment implements ResultListener {

    /**
     * Its checked position indexes straight into activity.getBankAccounts(), because the adapter's
     * names are added in that same order.
     */
    private ListView bankList;
    private Button nextButton;
    private ArrayAdapter<String> bankAdapter;
    /**
     * Set in onCreate and used by every later method, so onCreateView must not run before
     * onCreate.
     */
    private UpiActivity activity;

    private void setupBankList(View view) {
        bankList = view.findViewById(R.id.bank_list);
        nextButton = view.findViewById(R.id.bank_choose_next);
        // Names are added in account order, so row position N is account N, and the click handlers
        // below rely on that.
        ArrayList<String> list = new ArrayList<>();
        if (activity.getBankAccounts() == null) {
            DebugLog.logMessageWithTag("-----", "No bank list found");
            // finish() does not stop this method, so return before the loop below.
            activity.finish();
            return;
        }
        for (AccountDetail d: activity.getBankAccounts()) {
            list.add(d.bankName);
        }
        // getView adds an icon to each row: first a generic bank drawable, then a logo loaded
        // asynchronously when the bank is known.
        bankAdapter = new ArrayAdapter<String>(activity, R.layout.simple_list_item, R.id.text1, list) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                final TextView label = (TextView) v.findViewById(R.id.text1);
                // Spacing between the icon and the text is 10 dp, converted to pixels for the
                // current screen density.
                label.setCompoundDrawablePadding(CommonUtils.dpToPx(10));
                // The generic icon is set on every bind, so a row recycled from another bank drops
                // that bank's logo and still has an icon if the lookup below fails.
                label.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.bank), null, null, null);
                try {
                    // The bank is looked up by its trimmed name in the user meta bank data. A miss
                    // throws, which skips Glide, and the catch only prints it, so the generic icon
                    // stays.
                    BankInfo bankInfo = BankInfo.getBankByName(AppPreferences.getUserMeta().getBankData(),
                            activity.getBankAccounts().get(position).bankName.trim());
                    if (bankInfo == null) throw new Exception(getString(R.string.bank_not_found));
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity).asDrawable();
                    requestBuilder.load(bankInfo.getSmallLogo());
                    // Glide is asked for a 48x48 px drawable, and the target swaps it into the
                    // label captured for this row once it is ready.
                    requestBuilder.apply(new RequestOptions().override(48, 48))
                            .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                label.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                            }
                        });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return label;
            }
        };
        bankList.setAdapter(bankAdapter);
        // Called after the adapter is set, so the button is wired only when there are accounts to
        // choose from.
        setupNextButton();
    }

    private void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboardForView(activity, view);
                // -1 means no row is checked; the user gets a toast and addAccount is not called.
                if (bankList.getCheckedItemPosition() == -1) {
                    ToastUtils.showToast("Please select a bank");
                    return;
                }
                if (activity.getPaymentFlags().isAddAccount()) {
                    activity.addAccount(activity.getBankAccounts().get(bankList.getCheckedItemPosition()).bankCode, "");
                } else {
                    // The holder is filled by the dialog, and its value is read only when the
                    // positive button is clicked.
                    final DialogHelper.InputHolder input = new DialogHelper.InputHolder();
                    DialogHelper.of(activity).showInputDialog(getString(R.string.lbl_profile_name),
                            getString(R.string.lbl_enter_your_account_linked_name),
                            input, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    CommonUtils.hideKeyboard(activity);
                                    // The checked position is read again at confirm time, so a
                                    // change made while the dialog is open is what gets linked.
                                    activity.addAccount(activity.getBankAccounts().get(bankList.getCheckedItemPosition()).bankCode, input.getValue());
                                }
                            });
                }
            }
        });
    }

    public BankChooseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // UpiActivity.
        activity = (UpiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.setTitle(getString(R.string.lbl_registration));
        View view = inflater.inflate(R.layout.fragment_r2_bank_choose, container, false);
        setupBankList(view);
        return view;
    }

    @Override
    public void onSuccess2(int operation, Object result, okhttp3.Headers apiError) {
        // add account response
        if (operation == 106) {
            ResponseChecker.checkResponse(result, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    try {
                        // The wrapper's data first carries an encrypted resp string. It is
                        // decrypted with AesCrypto, parsed by Gson into ReplyAltResult, and stored
                        // back with setData, replacing the encrypted data.
                        ReplyAltWrapper response = (ReplyAltWrapper) result;
                        AesCrypto encrDecrUtil = new AesCrypto();
                        String decrypted = encrDecrUtil.decrypt(response.getData().getResp(), HSBCModule.SECRET_KEY);
                        response.setData(new Gson().fromJson(decrypted, ReplyAltResult.class));
                        // On status "S" a success toast is shown and checkDevice runs; any other
                        // status only shows a failure toast. A decrypt or parse error is printed,
                        // with no toast.
                        if (response.getData().status.equals("S")) {
                            ToastUtils.showToast(getString(R.string.lbl_success));
                            activity.checkDevice();
                        } else {
                            ToastUtils.showToast(getString(R.string.lbl_failure));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onFailure2(int operation, String errorMessage, int errorCode) {
        // The same generic toast is shown for every operation and error code.
        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
    }

}
