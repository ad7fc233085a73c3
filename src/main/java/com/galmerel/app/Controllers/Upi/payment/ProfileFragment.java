package com.galmerel.app.Controllers.Upi.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivarex.upi.data.models.response.banking.VPADetail;
import com.galmerel.app.Controllers.Upi.AccountListAdapter;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.R;

/**
 * The UPI profile: the VPA with its linked bank accounts (a tap opens an account, the last row
 * adds one), and de-registration.
 */
public final class ProfileFragment extends Fragment {

    private UpiActivity activity;

    public ProfileFragment() {
        // Required empty public constructor
    }

    private void setupViews(View view) {
        VPADetail vpa = activity.getProfileData().getVpaAccountDetails().get(0);
        ((TextView) view.findViewById(R.id.profile_vpa)).setText(vpa.vpaId);
        ((TextView) view.findViewById(R.id.profile_name)).setText(vpa.name);

        RecyclerView accountList = view.findViewById(R.id.account_list);
        accountList.setLayoutManager(new LinearLayoutManager(activity));
        accountList.setAdapter(new AccountListAdapter(activity, this, vpa.accountDetails));

        view.findViewById(R.id.profile_deregister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startDeRegistration();
            }
        });
    }

    public void showAddAccount() {
        activity.startAddAccount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (UpiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.setTitle(getString(R.string.lbl_upi_profile));
        View view = inflater.inflate(R.layout.fragment_upi_profile, container, false);
        setupViews(view);
        return view;
    }
}
