package com.galmerel.app.Controllers.Upi.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.data.models.response.banking.VPADetail;
import com.galmerel.app.Controllers.Upi.AccountListAdapter;
import com.galmerel.app.Controllers.Upi.TransactionListAdapter;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Controllers.Upi.dialogs.CollectRequestPresenter;
import com.galmerel.app.Helpers.AesCrypto;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.utils.CameraPermissionUtils;
import com.galmerel.app.model.json.confirm.ConfirmResult;
import com.galmerel.app.model.json.confirm.ConfirmWrapper;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.ToastUtils;
import com.google.gson.Gson;

import okhttp3.Headers;

/**
 * The UPI profile: the VPA with its linked bank accounts (a tap opens an account, the last row
 * adds one), paying a VPA or a QR code, collect requests to and from the user, the transaction
 * history (a tap on a transaction opens it), disputes, blocked VPAs and de-registration.
 */
public final class ProfileFragment extends Fragment implements ResultListener {

    private UpiActivity activity;
    private RecyclerView transactionList;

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

        // Pay a VPA the user types, or one read from a QR code
        view.findViewById(R.id.profile_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getFlowController().showPayment();
            }
        });
        view.findViewById(R.id.profile_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the camera permission it is asked for; UpiActivity opens the scanner once given
                if (CameraPermissionUtils.requestCameraPermission(activity)) {
                    activity.getFlowController().showQrScanner();
                }
            }
        });
        view.findViewById(R.id.profile_requests).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showRequests();
            }
        });
        view.findViewById(R.id.profile_request_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.of(activity).showBindingDialog(R.layout.collect_request, new CollectRequestPresenter(activity, ProfileFragment.this));
            }
        });
        transactionList = view.findViewById(R.id.transaction_list);
        transactionList.setLayoutManager(new LinearLayoutManager(activity));
        view.findViewById(R.id.profile_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpiRequestHelper.create(activity, ProfileFragment.this).fetchTransactionHistory();
            }
        });
        view.findViewById(R.id.profile_disputes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getFlowController().showDisputeList();
            }
        });
        view.findViewById(R.id.profile_blocked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getFlowController().showSpamList();
            }
        });
        view.findViewById(R.id.profile_deregister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startDeRegistration();
            }
        });
    }

    /**
     * The transaction history (request code 112) arrives encrypted and fills the list.
     */
    @Override
    public void onSuccess2(int requestCode, Object body, Headers headers) {
        ResponseChecker.checkResponse(body, new ResponseChecker.ResponseCallback() {
            @Override
            public void onSuccess() {
                try {
                    ConfirmResult result = new Gson().fromJson(new AesCrypto().decrypt(((ConfirmWrapper) body).getData().getResp(),
                            HSBCModule.SECRET_KEY), ConfirmResult.class);
                    if ("S".equals(result.status)) {
                        transactionList.setAdapter(new TransactionListAdapter(activity, result.transDetails));
                    } else {
                        DialogFactory.forActivity(activity).showError(result.statusDesc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onFailure2(int requestCode, String message, int code) {
        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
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
