/*
 * Narrows the SDK profile editor to a status-only screen. Most other fields are hidden or
 * disabled, and the inherited logout button becomes a "SAVE" button that calls saveAndExit. That
 * button appears only once the status text differs from the user's stored status.
 * setupProfileViews runs after super.onCreate and relies on it having set currentUser and the
 * inherited views. The toolbar save item is added but kept invisible.
 */
package com.galmerel.app.ChatSdk.Custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import co.chatsdk.core.utils.DisposableList;
import co.chatsdk.ui.profile.EditProfileActivity;

import com.galmerel.app.R;
import com.galmerel.app.utils.StringUtils;

public class NewProfileEditActivity extends EditProfileActivity {
    private boolean statusChanged = false;
    private View tvAvailability;
    private View imageView3;
    private View imageView4;

    public NewProfileEditActivity() {
        new DisposableList();
    }

    protected void setupProfileViews() {
        this.tvAvailability = findViewById(R.id.tvAvailability);
        this.imageView3 = findViewById(R.id.imageView3);
        this.imageView4 = findViewById(R.id.imageView4);
        String statusText = this.currentUser.getStatus();
        String availability = this.currentUser.getAvailability();
        this.currentUser.getName();
        this.currentUser.getLocation();
        this.currentUser.getPhoneNumber();
        this.currentUser.getEmail();
        this.currentUser.getCountryCode();
        this.availabilitySpinner.setVisibility(View.GONE);
        this.tvAvailability.setVisibility(View.GONE);
        this.emailEditText.setVisibility(View.GONE);
        this.countryButton.setVisibility(View.GONE);
        this.locationEditText.setVisibility(View.GONE);
        this.imageView4.setVisibility(View.GONE);
        this.nameEditText.setEnabled(false);
        this.locationEditText.setEnabled(false);
        this.phoneNumberEditText.setEnabled(false);
        this.imageView3.setVisibility(View.INVISIBLE);
        // The inherited logout button is reused. Its click listener is replaced, so a tap saves
        // and closes instead of logging out.
        this.logoutButton.setText("SAVE");
        this.logoutButton.setOnClickListener(view -> this.saveAndExit());
        // A null status is treated as empty so that the text field and the comparison below never
        // see null.
        if (statusText == null) {
            statusText = "";
        }
        this.statusEditText.setText(statusText);
        // Right after setText the field matches statusText, so the button starts hidden unless
        // statusChanged is true.
        if (statusText.equals(this.statusEditText.getText().toString()) && !this.statusChanged) {
            this.logoutButton.setVisibility(View.GONE);
        }
        this.statusEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                // The button is shown when the stored status is null or differs from the field.
                // This watcher never hides it again, even if the text is edited back to the stored
                // value.
                if (NewProfileEditActivity.this.currentUser.getStatus() == null || !NewProfileEditActivity.this.currentUser.getStatus().equals(NewProfileEditActivity.this.statusEditText.getText().toString())) {
                    NewProfileEditActivity.this.logoutButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Availability is applied only when it is non-blank, even though its spinner is hidden
        // above.
        if (!StringUtils.isBlank(availability)) {
            this.setAvailability(availability);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 203 with RESULT_OK saves and closes. Any other result is left to the base
        // class.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            this.saveAndExit();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the activity has no action bar. The exception is
        // printed and setup still continues to setupProfileViews.
        try {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setupProfileViews();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added at order 12 with a save icon, then hidden, so the toolbar shows no
        // save action.
        MenuItem saveMenuItem = menu.add(0, R.id.action_chat_sdk_save, 12, this.getString(R.string.action_save));
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        saveMenuItem.setIcon(R.drawable.icn_24_save);
        saveMenuItem.setVisible(false);
        return true;
    }
}
