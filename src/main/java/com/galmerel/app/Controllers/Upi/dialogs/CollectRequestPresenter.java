/*
 * Runs the collect-request dialog. The raise button first validates the name and VPA locally, then
 * asks UpiRequestHelper to check the VPA remotely, and only a positive response starts the collect
 * with the profile data, name, VPA and note. The result returns through onSuccess2 because this
 * presenter is passed as the ResultListener. For operation id 113 the envelope's payload is
 * decrypted and parsed as a PaymentResult, then a success or error dialog is shown. Confirming
 * that dialog dismisses the collect dialog, so onBind must store the dialog before any result
 * arrives.
 */
package com.galmerel.app.Controllers.Upi.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;
import com.brivarex.upi.common.HSBCMiddleWare;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Controllers.Upi.payment.ProfileFragment;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.UpiRequestHelper;
import com.galmerel.app.R;
import com.galmerel.app.binding.CollectRequestBinding;
import com.galmerel.app.model.json.PaymentResult;
import com.galmerel.app.model.json.common.ResponseEnvelope;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;

import okhttp3.Headers;

public class CollectRequestPresenter implements DialogHelper.DialogBindingCallback<CollectRequestBinding>, ResultListener {


    private final UpiActivity activity;
    /**
     * Set in onBind and read later by the result dialogs' confirm callbacks, which close the
     * collect dialog.
     */
    private AlertDialog dialog;

    public CollectRequestPresenter(UpiActivity activity, ProfileFragment profileFragment) {
        this.activity = activity;
    }

    @Override
    public void onBind(AlertDialog dialog, CollectRequestBinding binding) {
        dialog.setCancelable(true);
        this.dialog = dialog;
    }

    @Override
    public void onShow(AlertDialog dialog, CollectRequestBinding binding) {
        // Local validation runs first, so an empty name or a malformed VPA never reaches the
        // network. The remote VPA check then gates the collect call, and a failed check only marks
        // the VPA field.
        binding.raiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm(binding)) {
                    UpiRequestHelper.create(activity, CollectRequestPresenter.this).checkVpa(binding.vpaEdit.getText().toString(), new HSBCMiddleWare.ResponseListener() {
                        @Override
                        public void onFailure(int status) {
                            binding.vpaLayout.setError("Invalid Vpa");
                        }

                        @Override
                        public void onResponse(String response) {
                            // The field texts are read again when the check answers, so the values
                            // sent are whatever the fields hold at that moment.
                            UpiRequestHelper.create(activity, CollectRequestPresenter.this)
                                    .initiateCollect(activity.getProfileData(),
                                            binding.nameEdit.getText().toString(),
                                            binding.vpaEdit.getText().toString(),
                                            binding.noteEdit.getText().toString());
                        }
                    });
                }
            }
        });
        // Typing in a field clears the error that validateForm or the failed VPA check left on it.
        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.nameLayout.setError(null);
            }
        });

        binding.vpaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.vpaLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Checks the name first, then the VPA, and returns at the first failure, so each click flags
     * at most one field. For example, an empty name together with a bad VPA flags only the name.
     * The VPA must be non-empty and its trimmed text must pass UpiRequestHelper.isValidVpa.
     */
    private boolean validateForm(CollectRequestBinding binding) {
        if (binding.nameEdit.getText().toString().isEmpty()) {
            binding.nameLayout.setError("Invalid Name");
            return false;
        }

        if (binding.vpaEdit.getText().toString().isEmpty() || !UpiRequestHelper.isValidVpa(binding.vpaEdit.getText().toString().trim())) {
            binding.vpaLayout.setError("Invalid Vpa");
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess2(int oprId, Object response, Headers e) {
        // Results for any other operation id are ignored here.
        if (oprId == 113) {
            ResponseChecker.checkResponse(response, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    try {
                        // The payload is encrypted. It is decrypted with the module's secret key
                        // and parsed by Gson into a PaymentResult. An api response status of "S"
                        // selects the success dialog, and any other status shows the envelope's
                        // statusDesc.
                        ResponseEnvelope responseEnvelope = (ResponseEnvelope) response;
                        com.galmerel.app.Helpers.AesCrypto decryptor = new com.galmerel.app.Helpers.AesCrypto();
                        String decryptData = decryptor.decrypt(responseEnvelope.getData().getResp(), HSBCModule.SECRET_KEY);
                        PaymentResult transactionData = new Gson().fromJson(decryptData, PaymentResult.class);
                        if (transactionData.getApiResp().status.equals("S")) {
                            DialogFactory.forActivity(activity).showSuccessDialogWithListener(activity.getString(R.string.lbl_collect_request_raised), () -> dialog.dismiss());
                        } else {
                            DialogFactory.forActivity(activity).showErrorDialogWithAction(responseEnvelope.getData().statusDesc, () -> dialog.dismiss());
                        }

                    } catch (Exception ex) {
                        // If decryption or parsing throws, the stack trace is printed and neither
                        // dialog is shown.
                        ex.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    public void onFailure2(int oprId, String message, int httpCode) {

    }
}
