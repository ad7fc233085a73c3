/*
 * Drives the edit-description dialog on the store's About screen. onConfigure finds the dialog's
 * cancel button, text field and save button and fills the field from the Address. onShow then
 * wires the buttons, using the views that onConfigure stored, so onConfigure must run first.
 * Saving passes the typed text to the owning fragment's updateDescription. Cancelling only
 * dismisses the dialog and leaves the fragment unchanged.
 */
package com.galmerel.app.Controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galmerel.app.R;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.model.json.address.Address;

public class AboutDescriptionDialogCallback implements DialogHelper.DialogCallback {
    BusinessProfileAboutFragment fragment;
    Address address;
    private ImageView cancelButton;
    private EditText descriptionInput;
    private TextView saveButton;

    public AboutDescriptionDialogCallback(FragmentActivity activity, BusinessProfileAboutFragment fragment, Address address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onConfigure(androidx.appcompat.app.AlertDialog dialog) {
        cancelButton = dialog.findViewById(R.id.businessProfileAboutDescriptionDialogCancelButton);
        descriptionInput = dialog.findViewById(R.id.businessProfileAboutDescriptionDialogDescText);
        saveButton = dialog.findViewById(R.id.businessProfileAboutDescriptionDialogSaveButton);
        // Fills the field with the current description so the user edits it instead of retyping
        // it.
        descriptionInput.setText(address.getDescription());
    }

    @Override
    public void onShow(final androidx.appcompat.app.AlertDialog dialog) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment, not this callback, updates the visible title and the pending
                // edited address.
                fragment.updateDescription(descriptionInput.getText().toString());
                dialog.dismiss();
            }
        });
    }
}
