package com.galmerel.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells a user whose account request is still being verified to wait.
 */
public class VerificationPending extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_pending);
    }
}
