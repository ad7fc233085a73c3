// Stand-in for the chat SDK's co.chatsdk.ui.profile.EditProfileActivity (the chat SDK is not
// served): edits a chat user's details. Its layout is activity_edit_profile (the app's version of
// the chat's layout), with the views named et_name, et_status, et_location, et_phone, et_email,
// spinner_availability, btn_country and btn_logout.
package co.chatsdk.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.interfaces.InterfaceAdapter;
import co.chatsdk.core.session.ChatBackend;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.ui.main.BaseActivity;

public class EditProfileActivity extends BaseActivity {
    protected User currentUser;
    protected EditText nameEditText;
    protected EditText statusEditText;
    protected EditText locationEditText;
    protected EditText phoneNumberEditText;
    protected EditText emailEditText;
    protected Spinner availabilitySpinner;
    protected Button countryButton;
    protected Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = ChatBackend.user(getIntent().getStringExtra(InterfaceAdapter.USER_ENTITY_ID));
        setContentView(getResources().getIdentifier("activity_edit_profile", "layout", getPackageName()));
        View root = findViewById(android.R.id.content);
        nameEditText = viewNamed(root, "et_name");
        statusEditText = viewNamed(root, "et_status");
        locationEditText = viewNamed(root, "et_location");
        phoneNumberEditText = viewNamed(root, "et_phone");
        emailEditText = viewNamed(root, "et_email");
        availabilitySpinner = viewNamed(root, "spinner_availability");
        countryButton = viewNamed(root, "btn_country");
        logoutButton = viewNamed(root, "btn_logout");
        nameEditText.setText(currentUser.getName());
        statusEditText.setText(currentUser.getStatus());
        locationEditText.setText(currentUser.getLocation());
        phoneNumberEditText.setText(currentUser.getPhoneNumber());
        emailEditText.setText(currentUser.getEmail());
    }

    protected void setAvailability(String availability) {
        currentUser.setAvailability(availability);
    }

    /** Takes the fields into the user, sends it to the server and closes. */
    protected void saveAndExit() {
        currentUser.setName(nameEditText.getText().toString());
        currentUser.setStatus(statusEditText.getText().toString());
        currentUser.setLocation(locationEditText.getText().toString());
        currentUser.setPhoneNumber(phoneNumberEditText.getText().toString());
        currentUser.setEmail(emailEditText.getText().toString());
        currentUser.update();
        ChatSDK.core().pushUser().subscribe(this::finish, ChatSDK::logError);
    }
}
