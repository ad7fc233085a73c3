/*
 * Shows a dispute form for a single transaction. onConfigure looks up the views, fills them from
 * the TransactionHistory and loads the dispute reasons into a spinner, and onShow wires the close
 * and submit buttons. onConfigure must run first, because onShow uses the views it finds. Submit
 * needs non-empty remarks and then sends the transaction, the selected reason's id and the remarks
 * through UpiRequestHelper, with this dialog as the ResultListener. The answer to operation id 118
 * is decrypted into a ResponseMessage: status "S" closes the dialog and shows a success message,
 * any other status shows the server's description, and a transport failure shows a generic toast.
 */
package com.galmerel.app.Controllers.Upi.dialogs;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.data.models.response.Dispute;
import com.brivarex.upi.data.models.response.TransactionHistory;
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
import com.galmerel.app.utils.ToastUtils;

import okhttp3.Headers;

import java.util.ArrayList;

public final class RaiseDisputeDialog implements DialogHelper.DialogCallback, ResultListener {

    private TextView dateView;
    private TextView amountView;
    private TextView payeeView;
    private TextView payerView;
    private TextView refNoView;
    private Spinner typeSpinner;
    private EditText remarksField;
    private Button submitButton;
    private View closeButton;
    /**
     * Kept from onConfigure so that a successful result can close the form.
     */
    private AlertDialog dialog;

    UpiActivity activity;
    /**
     * Shown in the spinner in list order, so a spinner position indexes straight into this list
     * when the form is submitted.
     */
    ArrayList<Dispute> disputeReasons;
    TransactionHistory transaction;

    public RaiseDisputeDialog(
            UpiActivity activity, ArrayList<Dispute> disputeReasons, TransactionHistory transaction) {
        this.activity = activity;
        this.disputeReasons = disputeReasons;
        this.transaction = transaction;
    }

    @Override
    public void onConfigure(AlertDialog alertDialog) {
        dialog = alertDialog;
        closeButton = alertDialog.findViewById(R.id.raise_dispute_close);
        submitButton = alertDialog.findViewById(R.id.raise_dispute_submit);
        remarksField = alertDialog.findViewById(R.id.raise_dispute_remarks);
        typeSpinner = alertDialog.findViewById(R.id.raise_dispute_type_spinner);
        refNoView = alertDialog.findViewById(R.id.raise_dispute_ref_no);
        dateView = alertDialog.findViewById(R.id.raise_dispute_date);
        amountView = alertDialog.findViewById(R.id.raise_dispute_amount);
        payeeView = alertDialog.findViewById(R.id.raise_dispute_payee);
        payerView = alertDialog.findViewById(R.id.raise_dispute_payer);

        // The amount is prefixed with the rupee sign, so an amount of 250 displays as ₹250.
        dateView.setText(transaction.time);
        amountView.setText("₹" + transaction.amount);
        payeeView.setText(transaction.payeeVpa);
        payerView.setText(transaction.payerVpa);
        refNoView.setText(transaction.customerRefNo);

        // No custom row binding is given, so ArrayAdapter shows each Dispute using its toString.
        ArrayAdapter<Dispute> adapter = new ArrayAdapter<Dispute>(
                activity,
                android.R.layout.simple_list_item_1,
                disputeReasons
        );

        typeSpinner.setAdapter(adapter);


    }

    @Override
    public void onShow(AlertDialog alertDialog) {

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the remarks are checked. Blank or whitespace-only text sets the required
                // error and sends nothing. Otherwise the reason id goes as String.valueOf of
                // reasonId, and the remarks are sent untrimmed.
                if (remarksField.getText().toString().trim().isEmpty()) {
                    remarksField.setError(activity.getString(R.string.lbl_required));
                } else {
                    UpiRequestHelper.create(activity, RaiseDisputeDialog.this).raiseDispute(transaction,
                            String.valueOf(disputeReasons.get(typeSpinner.getSelectedItemPosition()).reasonId),
                            remarksField.getText().toString());
                }
            }
        });


    }

    @Override
    public void onSuccess2(int oprId, Object response, Headers e) {
        // Only operation id 118 is handled here.
        if (oprId == 118) {
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    ResponseEnvelope responseEnvelope = (ResponseEnvelope) response;
                    com.galmerel.app.Helpers.AesCrypto decryptor = new com.galmerel.app.Helpers.AesCrypto();
                    try {
                        // This first decryption is only logged. The payload is then decrypted
                        // again and parsed into a ResponseMessage that replaces the envelope's
                        // data, so the status and statusDesc read below come from the decrypted
                        // message.
                        String decryptData = decryptor.decrypt(responseEnvelope.getData().getResp(), HSBCModule.SECRET_KEY);
                        DebugLog.logMessageWithTag("----raiseDispute", decryptData);

                        responseEnvelope.setData(new Gson()
                                .fromJson(
                                        decryptor.decrypt(responseEnvelope.getData().getResp(), HSBCModule.SECRET_KEY),
                                        ResponseMessage.class));

                        if (responseEnvelope.getData().status.equals("S")) {
                            // On success the dispute dialog closes before the success dialog
                            // appears. On any other status the form stays open behind the error
                            // dialog.
                            dialog.dismiss();
                            DialogFactory.forActivity(activity).showSuccessDialog(activity.getString(R.string.lbl_dispute_raised));
                        } else {
                            DialogFactory.forActivity(activity)
                                    .showErrorDialog(responseEnvelope.getData().statusDesc);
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
        // Shown for every failed operation, whatever its id.
        ToastUtils.showToast(activity.getString(R.string.msg_something_went_wrong));
    }
}
