package com.galmerel.app.Controllers.Upi.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.R;

/**
 * One linked account (the one selected in the profile): make it the default, change its UPI PIN,
 * or remove it.
 */
public final class AccountDetailFragment extends Fragment {

    private UpiActivity activity;

    public AccountDetailFragment() {
        // Required empty public constructor
    }

    private void setupViews(View view) {
        AccountDetail account = activity.getSelectedAccount();
        ((TextView) view.findViewById(R.id.bank_name)).setText(account.bankName);
        ((TextView) view.findViewById(R.id.account_number)).setText(account.accountNumber);
        ((TextView) view.findViewById(R.id.account_ifsc)).setText(account.ifscCode);
        View defaultButton = view.findViewById(R.id.account_set_default);
        // The default account is already the default
        defaultButton.setVisibility("T".equals(account.preferredFlag) ? View.GONE : View.VISIBLE);
        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.modifyAccount("DA");
            }
        });
        view.findViewById(R.id.account_change_pin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.changePin();
            }
        });
        view.findViewById(R.id.account_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.modifyAccount("RA");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (UpiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.setTitle(getString(R.string.lbl_account_detail));
        View view = inflater.inflate(R.layout.fragment_account_detail, container, false);
        setupViews(view);
        return view;
    }
}
