/*
 * Password reset screen with two fields and a save button. Each tap checks that the first field is
 * non-empty and that both fields match. A failing field gets a warning icon and a passing field
 * has it cleared, with the outcome kept in the filled flag. The target phone number comes from the
 * launching intent, and refreshForm is called on every resume.
 */
package com.galmerel.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class ForgotPassword extends AppCompatActivity {

    EditText passwordField;
    EditText confirmPasswordField;
    TextView saveButton;
    SharedPreferences preferences;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        context = this;

        // The same app-wide preferences file is used by the messaging services.
        preferences = getSharedPreferences("com.galmerel.app", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The extra is null when the launching intent did not supply it.
        String phoneNumberToResetPassword = getIntent().getStringExtra("phoneNumberToResetPassword");

        passwordField = (EditText) findViewById(R.id.forgotPassword1EditText);
        confirmPasswordField = (EditText) findViewById(R.id.forgotPassword2EditText);
        saveButton = (TextView) findViewById(R.id.forgotPasswordSaveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks always run even if the first fails, so after every tap each field's
                // icon shows its own state.
                Boolean filled = true;
                if(passwordField.getText().toString().length()==0) {
                    filled = false;
                    // The third argument is the right-hand drawable, so the warning sits at the
                    // end of the field. Passing four nulls in the else branch removes it.
                    passwordField.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(context, R.drawable.ic_action_warning) ,
                            null
                    );
                } else {
                    passwordField.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                    );
                }

                // Empty fields are equal. With both fields blank, only the first field is flagged.
                // Example: "abc" and "abd" flag only the confirmation field.
                if(!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                    filled = false;
                    confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(context, R.drawable.ic_action_warning) ,
                            null
                    );
                } else {
                    confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                    );
                }
                // filled is true only when the password is non-empty and the confirmation matches
                // it exactly, case included.
                if(filled) {

                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, including the first one right after
        // onCreate.
        refreshForm();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void refreshForm() {

    }
}
