/*
 * Shows the collect requests held by the host UpiActivity, offers a swipe refresh, and fills an
 * account spinner. initViews builds the spinner from the first VPA entry of the profile data and
 * puts a leading null before its accounts. It also binds the RecyclerView of collect requests. A
 * refresh calls fetchPaymentRequests, whose reply reaches onSuccess2 as operation 114; there the
 * reply is decrypted, stored on the activity and rebound, or the screen goes back with an info
 * dialog. Operation 122 reports the outcome of blocking a requester.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmerel.app.Helpers.AesCrypto;

import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.data.models.response.banking.AccountDetail;
import com.brivarex.upi.data.models.response.banking.VPADetail;
import com.galmerel.app.Controllers.Upi.RequestListAdapter;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.PaymentRequests.PaymentRequestsData;
import com.galmerel.app.model.json.PaymentRequests.PaymentRequestsResponse;
import com.galmerel.app.model.json.common.ResponseEnvelope;
import com.galmerel.app.model.json.common.ResponseMessage;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class PaymentRequestsFragment extends Fragment implements ResultListener {

    private UpiActivity activity;
    private Spinner accountSpinner;
    private AccountSelectAdapter accountAdapter;
    /**
     * Index 0 is always null, and the accounts follow from index 1 in accountDetails order, so a
     * spinner position is also an index into this list.
     */
    private List<AccountDetail> accounts;
    private RequestListAdapter collectAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    private void initViews(View view) {
        // finish() does not stop this method, so it returns here. With null profile data or
        // requests the lines below would throw.
        if (activity.getProfileData() == null || activity.getPaymentRequests() == null) {
            DebugLog.logMessageWithTag("----", "No payment requests found");
            activity.finish();
            return;
        }
        accountSpinner = view.findViewById(R.id.account_select_spinner);
        accounts = new ArrayList<>();
        // The leading null shifts every account by one: for accounts A and B the list is [null, A,
        // B], and spinner position 2 gives B.
        accounts.add(null);
        // Only get(0) of the VPA list is read, and it is cast to VPADetail; an empty list throws
        // IndexOutOfBoundsException here.
        accounts.addAll(((VPADetail) activity.getProfileData().getVpaAccountDetails().get(0)).accountDetails);
        // The adapter receives this list itself, null entry included, plus this fragment.
        accountAdapter = new AccountSelectAdapter(activity, this, accounts);
        accountSpinner.setAdapter(accountAdapter);
        swipeRefresh = view.findViewById(R.id.payment_request_refresh);
        recyclerView = view.findViewById(R.id.payment_request_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both helpers need the views found above: setupCollectList needs recyclerView, and
        // setRefreshListener needs swipeRefresh.
        setupCollectList();
        setRefreshListener();
    }

    private void setRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPaymentRequests();
            }
        });
    }

    private void setupCollectList() {
        // Each call makes a new adapter over the activity's current list, so calling it after
        // setPaymentRequests shows the replaced data.
        collectAdapter = new RequestListAdapter(activity, this, activity.getPaymentRequests().getCollectList());
        recyclerView.setAdapter(collectAdapter);
    }

    public List<AccountDetail> getAccounts() {
        return accounts;
    }

    /**
     * Returns null while position 0 is selected. If initViews returned early, accounts and
     * accountSpinner are unset and this throws NullPointerException.
     */
    public AccountDetail getSelectedAccount() {
        return accounts.get(accountSpinner.getSelectedItemPosition());
    }

    @Override
    public void onSuccess2(int operation, Object result, okhttp3.Headers apiError) {
        // The refresh indicator is stopped before the operation is checked, so every successful
        // callback ends it, whatever the operation.
        if (swipeRefresh != null && swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);

        // payment request list
        if (operation == 114) {
            ResponseChecker.checkResponse(result, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    try {
                        PaymentRequestsResponse response = (PaymentRequestsResponse) result;
                        AesCrypto encrDecrUtil = new AesCrypto();
                        // The encrypted resp is replaced by the parsed PaymentRequestsData before
                        // its status is read.
                        String decrypted = encrDecrUtil.decrypt(response.getData().getResp(), HSBCModule.SECRET_KEY);
                        response.setData(new Gson().fromJson(decrypted, PaymentRequestsData.class));
                        if (response.getData().status.equals("S")) {
                            activity.setPaymentRequests(response.getData());
                            setupCollectList();
                            // An empty list still replaces the adapter first; then the screen goes
                            // back and an info dialog says there are none.
                            if (response.getData().collectList.size() == 0) {
                                activity.getFlowController().goBack();
                                DialogFactory.forActivity(activity).showInfo(getString(R.string.lbl_no_requests_found));
                            }
                        } else {
                            // Any status other than "S" also leaves the screen, with a different
                            // info message.
                            activity.getFlowController().goBack();
                            DialogFactory.forActivity(activity).showInfo(getString(R.string.lbl_no_requests_available));
                        }
                    } catch (Exception e) {
                        // A decrypt or parse failure is only printed, so the old list stays on
                        // screen.
                        e.printStackTrace();
                    }
                }
            });
        }

        // block requester
        if (operation == 122) {
            ResponseChecker.checkResponse(result, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    ResponseChecker.checkResponse(result, new ResponseChecker.ResponseCallback() {
                        @Override
                        public void onSuccess() {
                            // The block reply is decrypted and parsed into ResponseMessage. Status
                            // "S" shows a success dialog; any other status shows the server's
                            // statusDesc as an error.
                            ResponseEnvelope response = (ResponseEnvelope) result;
                            AesCrypto encrDecrUtil = new AesCrypto();
                            try {
                                // The same resp is decrypted twice: once for the log and once for
                                // parsing.
                                DebugLog.logMessageWithTag("----block" , encrDecrUtil.decrypt(response.getData().getResp(), HSBCModule.SECRET_KEY));
                                response.setData(new Gson().fromJson(encrDecrUtil.decrypt(response.getData().getResp(), HSBCModule.SECRET_KEY), ResponseMessage.class));
                                if (response.getData().status.equals("S")) {
                                    DialogFactory.forActivity(activity).showSuccess(getString(R.string.lbl_blocked_user));
                                } else {
                                    DialogFactory.forActivity(activity).showError(response.getData().statusDesc);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    public void fetchPaymentRequests() {
        // The request is built from the profile data, and its reply comes back to this fragment's
        // onSuccess2 because the fragment is passed as the listener.
        UpiRequestHelper.create(activity, this).fetchPaymentRequests(activity.getProfileData());
    }

    public PaymentRequestsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // The cast throws ClassCastException if the host activity is not a UpiActivity.
        activity = (UpiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.setTitle(getString(R.string.lbl_payment_requests));
        View view = inflater.inflate(R.layout.fragment_payment_requests, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onFailure2(int operation, String errorMessage, int errorCode) {
        // One generic toast covers every operation and error code.
        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
    }


}
