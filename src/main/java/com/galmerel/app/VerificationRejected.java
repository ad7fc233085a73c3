package com.galmerel.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
        findViewById(R.id.verificationRejectedContactCustomerCare).setOnClickListener(v -> mailCustomerCare(this));
    }

    /** The same mail to customer care as AccountBlocked's, about the signed-in phone's account. */
    public static void mailCustomerCare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@acmetraders.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Account :: " + activity.getSharedPreferences("com.galmerel.app", MODE_PRIVATE).getString("phoneNumber", ""));
        intent.putExtra(Intent.EXTRA_TEXT, "Dear Acme Traders,");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.lbl_choose_an_email_client)));
    }

    private void openBaseActivity() {
        startActivity(new Intent(this, BaseActivity.class));
        finish();
    }
}
