/*
 * Configures the custom mobile-number dialog that RegistrationFragment shows when it has no number
 * from the hint picker. onConfigure looks up the two buttons and the input, and onShow attaches
 * their listeners, so onConfigure must run first. OK is handled by OkClickListener; cancel only
 * dismisses.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galmerel.app.R;
import com.galmerel.app.Helpers.DialogHelper;

class MobileInputDialog implements DialogHelper.DialogCallback {

    /**
     * Package-private because OkClickListener reads this field and the fragment directly.
     */
    EditText mobileInput;
    private View okButton;
    private View cancelButton;
    final RegistrationFragment fragment;

    MobileInputDialog(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigure(final AlertDialog dialog) {
        okButton = dialog.findViewById(R.id.ok_button);
        cancelButton = dialog.findViewById(R.id.cancel_button);
        mobileInput = (EditText) dialog.findViewById(R.id.mobile_input);
    }

    @Override
    public void onShow(final AlertDialog dialog) {
        okButton.setOnClickListener(new OkClickListener(this, dialog));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
