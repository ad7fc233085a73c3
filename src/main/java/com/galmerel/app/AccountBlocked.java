/*
 * Shows the blocked-account screen with two ways out. The back icon and the back-to-browsing text
 * both start BaseActivity and finish this screen. The customer-care text opens an email chooser
 * whose subject carries the phone number saved in shared preferences.
 */
package com.galmerel.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galmerel.app.binding.BlockedBinding;

public class AccountBlocked extends AppCompatActivity {

    BlockedBinding binding;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_account_blocked
        );
        // The phoneNumber key is read from this file only at tap time, so a missing value leaves
        // the subject ending right after the "::" prefix.
        preferences = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.ivBackBlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaseActivity();
            }
        });

        binding.tvBackToBrowsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaseActivity();
            }
        });

        binding.tvCustomerCareBlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle
                    // email. Any exception thrown while building or starting it is swallowed, so
                    // the tap then shows nothing.
                    Uri uri = Uri.fromParts("mailto", "info@acmetraders.example", null);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Account :: " + preferences.getString("phoneNumber", ""));
                    intent.putExtra(Intent.EXTRA_TEXT, "Dear Acme Traders,");
                    startActivity(Intent.createChooser(intent, getString(R.string.lbl_choose_an_email_client)));
                } catch (Exception ex) {

                }


            }
        });
    }

    private void openBaseActivity() {
        // Finishing right after the start drops this screen from the back stack, so pressing back
        // in BaseActivity does not return here.
        startActivity(new Intent(AccountBlocked.this, BaseActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
