/*
 * Handles the dialog's OK button. Blank input, as judged by StringUtils.isBlank, sets an error on
 * the field and keeps the dialog open. Otherwise it dismisses the dialog and passes the typed
 * text, without trimming or normalizing it, together with the fragment's selectedSimIndex, to
 * activity.sendSmsVerification.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmerel.app.utils.StringUtils;

class OkClickListener implements View.OnClickListener {
    final MobileInputDialog dialog;
    final AlertDialog alertDialog;

    OkClickListener(MobileInputDialog dialog, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isBlank(dialog.mobileInput.getText().toString())) {
            dialog.mobileInput.setError("Invalid mobile number");
            return;
        }
        alertDialog.dismiss();
        dialog.fragment.activity.sendSmsVerification(dialog.fragment.selectedSimIndex, dialog.mobileInput.getText().toString());
    }
}
