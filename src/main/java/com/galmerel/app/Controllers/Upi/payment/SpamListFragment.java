/*
 * Shows the UPI addresses (VPAs) the user has blocked and lets them unblock one. onCreateView
 * inflates the layout, and bindViews finds the views, installs pull-to-refresh and asks
 * UpiRequestHelper for the blocked list, whose reply is handled as request code 121 in onSuccess2.
 * The reply's resp field is AES-decrypted, parsed with Gson into a ResponseMessage and put back
 * into the envelope before its status is read. A successful, non-empty list builds the adapter,
 * while an empty one shows a dialog that navigates back. confirmUnblock asks for confirmation and
 * sends the unblock request, whose reply (code 122) shows a success dialog that fetches the list
 * again.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.content.DialogInterface;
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
import com.brivarex.upi.data.models.response.banking.VPADetail;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.common.ResponseEnvelope;
import com.galmerel.app.model.json.common.ResponseMessage;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.DebugLog;

import java.util.List;

import lib.dialogs.builder.base.interfaces.ConfirmCallback;
import com.galmerel.app.Helpers.AesCrypto;
import okhttp3.Headers;

public final class SpamListFragment extends Fragment implements ResultListener {

    private UpiActivity upiActivity;
    /**
     * Replaced on every successful fetch; setupList hands it to a new adapter.
     */
    private List<VPADetail> blockedVpas;
    private RecyclerView spamList;
    private SwipeRefreshLayout refreshLayout;
    private BlockedVpaAdapter adapter;

    public SpamListFragment() {
        // Required empty public constructor
    }

    private void fetchBlockedList() {
        UpiRequestHelper.create(upiActivity, this)
                .fetchSpamList();
    }

    private void bindViews(View v) {
        // The views must be found before the fetch starts, because onSuccess2 uses refreshLayout
        // as soon as a reply arrives.
        refreshLayout = v.findViewById(R.id.spam_list_refresh);
        spamList = v.findViewById(R.id.spam_list);
        setupRefresh();
        fetchBlockedList();
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this::fetchBlockedList);
    }

    private void setupList() {
        // The adapter receives this fragment so its rows can reach confirmUnblock.
        adapter = new BlockedVpaAdapter(this, blockedVpas);
        spamList.setLayoutManager(new LinearLayoutManager(upiActivity));
        spamList.setAdapter(adapter);
    }

    @Override
    public void onSuccess2(int requestCode, Object response, Headers errorD) {
        // The refresh indicator is stopped for any request code, before the reply is examined.
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        // blocked VPA list
        if (requestCode == 121) {
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                        @Override
                        public void onSuccess() {

                            ResponseEnvelope responseEnvelope = (ResponseEnvelope) response;
                            AesCrypto cryptoHelper = new AesCrypto();
                            try {
                                DebugLog.logMessageWithTag("----spamlist", cryptoHelper.decrypt(responseEnvelope.getData().getResp(), HSBCModule.SECRET_KEY));

                                // Replaces the encrypted payload in the envelope with the decoded
                                // ResponseMessage, so the later getData() calls read status,
                                // statusDesc and vpaDetails from the decrypted content.
                                responseEnvelope.setData(new Gson().fromJson(cryptoHelper.decrypt(responseEnvelope.getData().getResp(), HSBCModule.SECRET_KEY), ResponseMessage.class));
                                // Only status "S" leads to the list; any other status shows
                                // statusDesc in an error dialog. A null status throws here and
                                // falls into the catch below.
                                if (responseEnvelope.getData().status.equals("S")) {
                                    blockedVpas = responseEnvelope.getData().vpaDetails;
                                    // A null list and an empty list both lead to the empty-list
                                    // dialog.
                                    if(blockedVpas != null && blockedVpas.size() > 0) {
                                        setupList();
                                    } else {
                                        DialogFactory.forActivity(upiActivity).showErrorDialogWithListener(getString(R.string.lbl_empty_blocked_list), new ConfirmCallback() {
                                            @Override
                                            public void execute() {
                                                // Confirming the empty-list dialog leaves this
                                                // screen through the activity's flow controller.
                                                upiActivity.getFlowController().goBack();
                                            }
                                        });
                                    }
                                } else {
                                    DialogFactory.forActivity(upiActivity).showErrorDialog(responseEnvelope.getData().statusDesc);
                                }
                            } catch (Exception e) {
                                // A decryption or parse failure only prints the stack trace, so
                                // the list stays as it was and no dialog is shown.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }

        // unblock result
        if (requestCode == 122) {
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    ResponseEnvelope responseEnvelope = (ResponseEnvelope) response;
                    AesCrypto cryptoHelper = new AesCrypto();
                    try {
                        DebugLog.logMessageWithTag("----unblock", cryptoHelper.decrypt(responseEnvelope.getData().getResp(), HSBCModule.SECRET_KEY));

                        responseEnvelope.setData(new Gson().fromJson(cryptoHelper.decrypt(responseEnvelope.getData().getResp(), HSBCModule.SECRET_KEY), ResponseMessage.class));
                        // The same decrypt-and-parse steps as for the list; "S" is the branch that
                        // reports success.
                        if (responseEnvelope.getData().status.equals("S")) {

                            DialogFactory.forActivity(upiActivity)
                                    .showSuccessDialogWithListener(getString(R.string.lbl_unblock_success), new ConfirmCallback() {
                                        @Override
                                        public void execute() {
                                            // Reloads the list once the dialog is confirmed. If
                                            // the unblocked VPA was the last one, the reload
                                            // returns an empty list, which shows the empty-list
                                            // dialog and then goes back.
                                            fetchBlockedList();
                                        }
                                    });

                        } else {
                            DialogFactory.forActivity(upiActivity).showErrorDialog(responseEnvelope.getData().statusDesc);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // The cast requires a UpiActivity host; the activity is used for requests, dialogs and
        // navigation.
        upiActivity = (UpiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_spam_list, container, false);
        // The fetch starts inside onCreateView, before the view is returned.
        bindViews(v);
        return v;
    }

    /**
     * The dialog text is "Unblock <vpa>". The request is sent only after the user confirms, and
     * its reply is handled in onSuccess2.
     */
    public void confirmUnblock(String vpa, String bankCode) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // SpamListFragment.this is needed because inside the anonymous listener a plain
                // this refers to the listener, not the fragment that receives the reply.
                UpiRequestHelper.create(upiActivity, SpamListFragment.this)
                        .blockUnblockVpa(vpa, "U", bankCode);
            }
        };
        DialogHelper
                .of(upiActivity)
                .showConfirmDialog(String.format("Unblock %s", vpa), listener);
    }

    @Override
    public void onFailure2(int requestCode, String errorCodeD, int huhu) {
        // On failure the refresh indicator is stopped, and no message is shown to the user.
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }


}
