package com.galmerel.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.api.AuthApi;
import com.galmerel.app.model.json.ApiResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

/**
 * Last step of sign-up: the code sent by SMS to the phone that NewUserName verified registers the
 * user under the name given there; the new account then waits for approval.
 */
public class RegisterUser extends AppCompatActivity implements ResultListener {
    private SharedPreferences prefs;
    private AuthApi apiService;
    private EditText codeInput;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        prefs = getSharedPreferences("com.galmerel.app", 0);
        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(AuthApi.class);
        codeInput = findViewById(R.id.registerCodeEditText);
        Button registerButton = findViewById(R.id.registerButton);
        registerButton.setOnClickListener(view -> register());
    }

    private void register() {
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }
        String name = (prefs.getString("firstName", "") + " " + prefs.getString("lastName", "")).trim();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.toast_please_wait));
        progressDialog.show();
        new ApiClient<>(this).enqueue(apiService.register(prefs.getString("phoneNumber", ""), name, code), 1);
    }

    @Override
    public void onSuccess2(int requestCode, Object body, Headers headers) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ApiResponse res = (ApiResponse) body;
        if (res.getStatus() == ThisApplication.STATUS_OK) {
            AnalyticsEvents.logUserRegistered(res);
            startActivity(new Intent(this, VerificationPending.class));
            finishAffinity();
        } else {
            Toast.makeText(this, res.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure2(int requestCode, String message, int code) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DialogHelper.of(this).showErrorDialog(null, getString(R.string.network_error));
    }
}
