package com.galmerel.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galmerel.app.binding.ImageTextBinding;

/**
 * Tells a user whose account request was rejected why (extra "reason"); back leads to browsing.
 */
public class VerificationRejected extends AppCompatActivity {

    ImageTextBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verification_rejected);
        TextView reason = findViewById(R.id.verificationRejectedReason);
        reason.setText(getIntent().getStringExtra("reason"));
        binding.imageView.setOnClickListener(v -> openBaseActivity());
        binding.textView.setOnClickListener(v -> openBaseActivity());
    }

    private void openBaseActivity() {
        startActivity(new Intent(this, BaseActivity.class));
        finish();
    }
}
