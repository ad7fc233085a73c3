/*
 * Handles the server's answer to a collect-request action started from RequestListAdapter, working
 * through that adapter's controller and activity fields. A failure code, or a status outside S, A
 * and R, reloads the request list at once, the latter after showing the status description as an
 * error. Status "A" opens AlertActivity, while "S" and "R" show a success dialog that reloads the
 * list only once the user confirms it.
 */
package com.galmerel.app.Controllers.Upi;

import android.content.Intent;

import com.google.gson.Gson;
import com.brivarex.upi.common.HSBCMiddleWare;
import com.galmerel.app.Controllers.Alert.AlertActivity;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.model.json.transact.TransactData;

import lib.dialogs.alert.core.callbacks.ConfirmCallback;

class PaymentResponseListener implements HSBCMiddleWare.ResponseListener {
    final RequestListAdapter owner;

    PaymentResponseListener(RequestListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code) {
        // The failure code is not shown; the list is only reloaded.
        owner.controller.fetchPaymentRequests();
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        TransactData transactData = gson.fromJson(response, TransactData.class);
        String status = transactData.getApiResp().status;
        // The comparison is exact, so a status such as "s" in lower case counts as an error.
        if(!status.equals("S") && !status.equals("A") && !status.equals("R")){
            DialogFactory.forActivity(owner.activity).showErrorDialog(transactData.getApiResp().statusDesc);
            owner.controller.fetchPaymentRequests();
        }else {
            if(status.equals("A")){
                // No reload of the list happens on this path.
                owner.activity.startActivity(new Intent(owner.activity, AlertActivity.class));
            }
            if(status.equals("S")||status.equals("R")){
                DialogFactory.forActivity(owner.activity).showSuccessDialogWithListener(transactData.getApiResp().statusDesc, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        owner.controller.fetchPaymentRequests();
                    }
                });
            }
        }
    }
}
