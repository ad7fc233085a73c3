/*
 * Shows the user's UPI disputes in a pull-to-refresh list. onCreate stores the hosting
 * UpiActivity, then onCreateView inflates the layout, and initViews wires the list and starts the
 * first fetch through UpiRequestHelper, with this fragment as the listener. Results come back to
 * onSuccess2 or onFailure2, and both stop the refresh spinner. A successful call decrypts and
 * parses the payload, then either builds a new DisputeAdapter or shows the server's error text in
 * a dialog. Pulling down repeats the same fetch.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.data.models.response.Dispute;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.common.ResponseEnvelope;
import com.galmerel.app.model.json.common.ResponseMessage;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

import java.util.List;

public final class DisputeListFragment extends Fragment implements ResultListener {

    private UpiActivity activity;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView disputeList;
    private DisputeAdapter adapter;
    /**
     * Queries for the VPA held in the cached device response, so that response must be loaded
     * before this fragment is shown; the date range and the "A" flag are fixed values passed as
     * they stand.
     */
    private void loadDisputes(){
        UpiRequestHelper.create(activity,this).fetchDisputeList(UpiRequestHelper.cachedDeviceResponse.userInfo.tempVPA,"01-01-2019","03-08-2019","A");
    }
    private void initViews(View v){
        swipeLayout = v.findViewById(R.id.dispute_swipe_layout);
        disputeList = v.findViewById(R.id.dispute_list);
        // The layout manager is set before loading, so the list can lay out as soon as an adapter
        // arrives.
        disputeList.setLayoutManager(new LinearLayoutManager(activity));
        setupRefresh();
        loadDisputes();
    }

    private void setupRefresh() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDisputes();
            }
        });
    }

    /**
     * Each successful load replaces the adapter, so a refresh rebuilds the whole list rather than
     * updating rows.
     */
    private void showDisputes(List<Dispute> disputes){

        adapter = new DisputeAdapter(this,disputes);
        disputeList.setAdapter(adapter);
    }


    public DisputeListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

             // The cast requires the fragment to be hosted by UpiActivity; this field is then used
             // by onCreateView and by the result callbacks.
             activity = (UpiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity.setTitle(getString(R.string.lbl_disputes));
        View v = inflater.inflate(R.layout.fragment_dispute_list, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onSuccess2(int rCode, Object response, okhttp3.Headers err) {
        // The spinner is cleared before the code is checked, so it stops even for responses this
        // method otherwise ignores.
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }

        // Only request code 120 is handled; for any other code nothing happens beyond stopping the
        // spinner.
        if (rCode == 120) {
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback(){
                @Override
                public void onSuccess() {
                    ResponseEnvelope envelope = (ResponseEnvelope) response;
                    com.galmerel.app.Helpers.AesCrypto  decryption =  new com.galmerel.app.Helpers.AesCrypto();
                        try {
                            // the payload arrives encrypted and is decrypted before parsing
                            DebugLog.logMessageWithTag("----disputeList" ,decryption.decrypt(envelope.getData().getResp(), HSBCModule.SECRET_KEY));
                            // The decrypted JSON replaces the envelope's data, so the later reads
                            // of status, statusDesc and listofCustDispute see the parsed message.
                            envelope.setData((ResponseMessage) new Gson().fromJson(decryption.decrypt(envelope.getData().getResp(), HSBCModule.SECRET_KEY), ResponseMessage.class));
                            // "S" marks success; any other status shows statusDesc in an error
                            // dialog instead of touching the list.
                            if (envelope.getData().status.equals("S")) {
                                showDisputes(envelope.getData().listofCustDispute);
                            }
                            else {
                                DialogFactory.forActivity(activity).showErrorDialog(envelope.getData().statusDesc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    }

    @Override
    public void onFailure2(int rCode, String message, int code) {
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        // Every failure shows the same generic message, whatever the code or message passed in.
        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
    }
}
