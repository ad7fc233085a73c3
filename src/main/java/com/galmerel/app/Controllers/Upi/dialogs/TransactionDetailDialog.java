package com.galmerel.app.Controllers.Upi.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.data.models.response.TransactionHistory;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.AesCrypto;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.common.ResponseMessage;
import com.galmerel.app.model.json.response.ResponseEnvelope;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * Shows one transaction of the history. "Raise dispute" fetches the dispute types (request code
 * 119) and opens RaiseDisputeDialog for this transaction with them.
 */
public final class TransactionDetailDialog implements DialogHelper.DialogCallback, ResultListener {

    private final UpiActivity activity;
    private final TransactionHistory transaction;
    private AlertDialog dialog;

    public TransactionDetailDialog(UpiActivity activity, TransactionHistory transaction) {
        this.activity = activity;
        this.transaction = transaction;
    }

    @Override
    public void onConfigure(AlertDialog alertDialog) {
        dialog = alertDialog;
        ((TextView) alertDialog.findViewById(R.id.transaction_detail_amount)).setText("\u20b9" + transaction.amount);
        ((TextView) alertDialog.findViewById(R.id.transaction_detail_status)).setText(transaction.status);
        ((TextView) alertDialog.findViewById(R.id.transaction_detail_payer)).setText(transaction.payerName + " " + transaction.payerVpa);
        ((TextView) alertDialog.findViewById(R.id.transaction_detail_payee)).setText(transaction.payeeName + " " + transaction.payeeVpa);
        ((TextView) alertDialog.findViewById(R.id.transaction_detail_date)).setText(transaction.time);
        ((TextView) alertDialog.findViewById(R.id.transaction_detail_ref_no)).setText(transaction.refNo);
    }

    @Override
    public void onShow(AlertDialog alertDialog) {
        alertDialog.findViewById(R.id.transaction_detail_dispute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpiRequestHelper.create(activity, TransactionDetailDialog.this).fetchDisputeTypes();
            }
        });
    }

    @Override
    public void onSuccess2(int oprId, Object response, Headers e) {
        if (oprId == 119) {
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    try {
                        ResponseMessage types = new Gson().fromJson(new AesCrypto().decrypt(((ResponseEnvelope) response).getData().getResp(),
                                HSBCModule.SECRET_KEY), ResponseMessage.class);
                        if ("S".equals(types.status)) {
                            dialog.dismiss();
                            DialogHelper.of(activity).showStyledDialog(R.layout.raise_dispute_dialog,
                                    new RaiseDisputeDialog(activity, new ArrayList<>(types.disputeList), transaction));
                        } else {
                            DialogFactory.forActivity(activity).showErrorDialog(types.statusDesc);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onFailure2(int oprId, String message, int httpCode) {
        ToastUtils.showToast(activity.getString(R.string.msg_something_went_wrong));
    }
}
