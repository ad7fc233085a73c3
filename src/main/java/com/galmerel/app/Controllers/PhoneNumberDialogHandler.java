/*
 * Lets the user edit a business phone number in a dialog. onConfigure looks up the dialog's views
 * and prefills the field from the given Address. onShow then wires the buttons, so onConfigure
 * must run first. Save passes the typed text to the about fragment without checking it, so it may
 * be empty, and closes the dialog; cancel closes without calling the fragment.
 */
package com.galmerel.app.Controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.address.Address;

public class PhoneNumberDialogHandler implements DialogHelper.DialogCallback {
    private ImageView cancelButton;
    private EditText phoneNumberEditText;
    private TextView saveButton;
    BusinessProfileAboutFragment listener;
    Address business;

    public PhoneNumberDialogHandler(FragmentActivity activity, BusinessProfileAboutFragment listener, Address business) {
        this.listener = listener;
        this.business = business;
    }

    @Override
    public void onConfigure(androidx.appcompat.app.AlertDialog dialog) {
        cancelButton = (ImageView)dialog.findViewById(R.id.iv_business_phone_number_cancel);
        phoneNumberEditText = (EditText)dialog.findViewById(R.id.businessProfileAboutPhoneNumberText);
        saveButton = (TextView)dialog.findViewById(R.id.businessProfileAboutPhoneNumberDialogSaveButton);
        // The field starts with the stored number, so saving without any edit sends that same
        // number back.
        phoneNumberEditText.setText(business.getPhoneNumber());
    }

    @Override
    public void onShow(androidx.appcompat.app.AlertDialog dialog) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss and gets the text exactly as typed.
                listener.updatePhoneNumber(phoneNumberEditText.getText().toString());
                dialog.dismiss();
            }
        });
    }
}
