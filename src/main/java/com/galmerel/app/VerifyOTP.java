/*
 * Drives the one-time-code screen for the phone number saved under "phoneNumber" in the
 * "com.galmerel.app" preferences. The code reaches the four one-character fields in two ways: by
 * typing, with a shared watcher moving focus forward, or from an in-app broadcast whose "message"
 * extra is split on "~" by fillOtpFields. Tapping the login view sends the joined code through
 * ApiClient with request code 1, and the resend view asks for a new code with request code 2. Both
 * replies come back to onSuccess2 or onFailure2, which branch on that code. A one-second Timer
 * counts secondsLeft down from 60 and re-enables resend at zero, and the receiver is registered in
 * onResume and unregistered in onPause.
 */
package com.galmerel.app;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.api.AuthApi;
import com.galmerel.app.model.json.LoginWithOtpResult;
import com.galmerel.app.model.json.OTPLoginResult;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.CommonUtils;

import okhttp3.Headers;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyOTP extends AppCompatActivity implements ResultListener {

    /**
     * Created anew in each onResume and removed in onPause, so registration follows the foreground
     * cycle.
     */
    private SmsReceiver smsReceiver;
    TextView titleTextView;
    TextView explainerTextView;
    EditText digit1EditText;
    EditText digit2EditText;
    EditText digit3EditText;
    EditText digit4EditText;
    TextView resendTextView;
    TextView loginTextView;
    TextView timerTextView;
    ProgressDialog progressDialog;
    String phoneNumber;
    /**
     * Retrofit service built in onCreate against AppConfig.baseUrl; each request hands its call to
     * a fresh ApiClient.
     */
    private AuthApi otpRepository;
    Timer timer;
    /**
     * Shared by the countdown ticks, which run on the UI thread, and the resend click, which
     * resets it to 60 before restarting the countdown.
     */
    public int secondsLeft = 60;
    /**
     * Private store "com.galmerel.app": read for "phoneNumber", written with
     * "phoneVerificationOTP" and the "mw.session" cookie.
     */
    SharedPreferences prefs;
    Context context;

    /**
     * Null or empty text stops here. For other text, split("~") gives at least one piece unless
     * the text is only tildes ("~~" gives an empty array), so nearly every message reaches
     * fillOtpFields.
     */
    private void handleSmsMessage(String message) {
        boolean isSmsReceived = false;
        if (message == null || message.equals("") || message.isEmpty()) {
            return;
        }
        try {
            isSmsReceived = message.split("~").length > 0;
            if (isSmsReceived) {
                fillOtpFields(message);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Asks the Play services SmsRetriever client to start listening; the outcome is only logged,
     * and nothing here waits on it.
     */
    private void startSmsRetriever() {
        Task<Void> task = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("----sms", "sms reciever initiated");

            }
        });
        task.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("----sms", "sms reciever couldn't initiate");

            }
        });
    }

    /**
     * Shows a spinner and asks for a new code; request code 2 routes the reply to the second
     * branch of onSuccess2, and either callback closes the spinner.
     */
    private void resendOtp(String phone) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.lbl_verifying));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        ApiClient client = new ApiClient(this);
        client.enqueue(otpRepository.requestOtp(phone), 2);
    }

    /**
     * Cancelling any earlier timer keeps a single countdown running when resend is tapped again.
     * Ticks start at once and repeat each second, and the body is posted to the UI thread because
     * views may only be touched there. Trace: the first tick shows 60 and leaves 59; the tick that
     * shows 1 drops it to 0, shows 0, enables resend and cancels, so resend opens about 59 seconds
     * after the start.
     */
    private void startResendCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timerTextView = (TextView) findViewById(R.id.verifyOTPTimerTextView);
                        timerTextView.setText(String.valueOf(secondsLeft));
                        secondsLeft--;
                        if (secondsLeft == 0) {
                            timerTextView.setText(String.valueOf(secondsLeft));
                            secondsLeft = 0;
                            resendTextView.setEnabled(true);
                            timer.cancel();
                        }

                    }
                });
            }
        }, 0, 1000);

    }

    /**
     * Handles the "BROADCAST_RECEIVED_SMS_MESSAGE" action set up in registerSmsReceiver and passes
     * the broadcast's "message" string extra to handleSmsMessage.
     */
    public class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.i("SMSReceived", "data updated");
            String message = intent.getStringExtra("message");
            handleSmsMessage(message);
        }
    }

    /**
     * Expects "prefix~digits". For "Your code~1234", the fields become "1", "2", "3" and "4",
     * and "1234" is saved as phoneVerificationOTP.
     */
    public void fillOtpFields(String message) {
        try {
            String[] messageBody = message.split("~");
            // Only the piece after the first "~" is used; if there is none, the index throws, the
            // catch swallows it, and the countdown keeps running.
            char[] otp = messageBody[1].toCharArray();
            // Once a code is found, the countdown stops and the timer text keeps its last value.
            timer.cancel();
            // With fewer than four characters, the check throws at the first missing index unless
            // an earlier blank ends it, and the save below is skipped. A blank in the first four
            // skips filling but still saves. Characters past the fourth are not put in the fields
            // but stay in the saved string.
            if (otp != null && otp.length > 0 && otp[0] != ' ' && otp[1] != ' ' && otp[2] != ' ' && otp[3] != ' ') {
                digit1EditText.setText(String.valueOf(otp[0]));
                digit2EditText.setText(String.valueOf(otp[1]));
                digit3EditText.setText(String.valueOf(otp[2]));
                digit4EditText.setText(String.valueOf(otp[3]));
            }


            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("phoneVerificationOTP", messageBody[1]);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Shared by all four fields. On each change it re-checks every field: it focuses field two or
     * three, whichever is first empty once the fields before it hold one character, or field four
     * once the first three do. Example: "5" in field one with field two empty focuses field two.
     * Deleting never moves focus back.
     */
    private TextWatcher digitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (digit1EditText.getText().toString().length() == 1 && digit2EditText.getText().toString().length() == 0) {
                digit2EditText.requestFocus();
            } else if (digit1EditText.getText().toString().length() == 1 && digit2EditText.getText().toString().length() == 1 && digit3EditText.getText().toString().length() == 0) {
                digit3EditText.requestFocus();
            } else if (digit1EditText.getText().toString().length() == 1 && digit2EditText.getText().toString().length() == 1 && digit3EditText.getText().toString().length() == 1) {
                digit4EditText.requestFocus();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Uses the same spinner as resend, but request code 1 makes onSuccess2 read the reply as a
     * login result.
     */
    public void verifyOtp(String phone, String otp) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.lbl_verifying));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        ApiClient client = new ApiClient(this);
        client.enqueue(otpRepository.login(phone, otp), 1);
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching this receiver. Each call
     * makes a new receiver object, and onPause removes the one held in smsReceiver.
     */
    public void registerSmsReceiver() {
        smsReceiver = new SmsReceiver();
        IntentFilter intentFilter = new IntentFilter("BROADCAST_RECEIVED_SMS_MESSAGE");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex needs the attached base context, so it is installed after the super call.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onSuccess2(int requestCode, Object result, Headers header) {
        // Both request codes share one spinner field, so it is closed before branching.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Request code 1 is the login call made in verifyOtp.
        if (requestCode == 1) {
            // otp verification result
            String cookie = CommonUtils.getSessionId(header.get("set-cookie"));
            // The session id from the set-cookie header is saved as "mw.session" before the status
            // is read, so it is stored even when login fails.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("mw.session", cookie);
            editor.apply();
            LoginWithOtpResult res = (LoginWithOtpResult) result;
            // A failed status shows the server message and keeps the user here. An OK status
            // copies the profile into ThisApplication.currentUser and AppPreferences when data is
            // present, then opens BaseActivity either way.
            if (res.getStatus() == ThisApplication.STATUS_FAILED) {
                Toast.makeText(context, res.getMessage(), Toast.LENGTH_LONG).show();
            } else if (res.getStatus() == ThisApplication.STATUS_OK) {
                if (res.getData() != null) {
                    ThisApplication.currentUser = res.getData();
                    AppPreferences.setPhoneNo(res.getData().getPhoneNumber());
                    AppPreferences.setName(res.getData().getName());
                    AppPreferences.setLanguage(res.getData().getLocale());
                    AnalyticsEvents.logLogin(res);
                }

                Intent intent = new Intent(this, BaseActivity.class);
                startActivity(intent);
                // finishAffinity closes this screen and the activities beneath it in the task, so
                // Back does not return to code entry.
                finishAffinity();
            }
        }
        if (requestCode == 2) {
            OTPLoginResult res = (OTPLoginResult) result;
            if (res.getStatus() == ThisApplication.STATUS_OK) {
                if (res.getData() != null) {
                    // An unregistered number gets no message; otherwise the server's message is
                    // shown, and other statuses give no feedback.
                    if (res.getData().getIsNotRegistered()) {

                    } else {
                        Toast.makeText(context, res.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyotp);
        context = this;
        prefs = getSharedPreferences("com.galmerel.app", AppCompatActivity.MODE_PRIVATE);
        otpRepository = ApiClient.createRetrofit(AppConfig.baseUrl).create(AuthApi.class);

        SharedPreferences.Editor editor = prefs.edit();
        // A missing number reads as "", which the login click treats as nothing to send.
        phoneNumber = prefs.getString("phoneNumber", "");


        titleTextView = (TextView) findViewById(R.id.verifyOTPTextView);
        explainerTextView = (TextView) findViewById(R.id.verifyOTPExplainerTextTextView);
        timerTextView = (TextView) findViewById(R.id.verifyOTPTimerTextView);
        digit1EditText = (EditText) findViewById(R.id.verifyOTPDigit1EditText);
        digit2EditText = (EditText) findViewById(R.id.verifyOTPDigit2EditText);
        digit3EditText = (EditText) findViewById(R.id.verifyOTPDigit3EditText);
        digit4EditText = (EditText) findViewById(R.id.verifyOTPDigit4EditText);
        resendTextView = (TextView) findViewById(R.id.verifyOTPResendTextView);
        loginTextView = (TextView) findViewById(R.id.verifyOTPLoginTextView);

        titleTextView.setText("Verify " + phoneNumber);
        titleTextView.setTextColor(getResources().getColor(R.color.pasteldarkgreen));
        explainerTextView.setText(Html.fromHtml("<font color=\"#c5c5c5\">Waiting to automatically detect SMS sent to </font><font color=\"#47a842\">" + phoneNumber + "</font>"));
        digit1EditText.addTextChangedListener(digitWatcher);
        digit2EditText.addTextChangedListener(digitWatcher);
        digit3EditText.addTextChangedListener(digitWatcher);
        digit4EditText.addTextChangedListener(digitWatcher);

        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read from preferences at click time instead of using the phoneNumber field.
                String phone = prefs.getString("phoneNumber", "");

                // Each field must hold exactly one character, so the joined code is four
                // characters long and only an empty phone stops the request.
                if (digit1EditText.getText().toString().length() == 1 && digit2EditText.getText().toString().length() == 1 && digit3EditText.getText().toString().length() == 1 && digit4EditText.getText().toString().length() == 1) {
                    String otp = digit1EditText.getText().toString() + digit2EditText.getText().toString() + digit3EditText.getText().toString() + digit4EditText.getText().toString();
                    if (!phone.equals("") && !otp.equals("")) {
                        verifyOtp(phone, otp);
                    }
                }
            }
        });

        resendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before restarting because the countdown reads this shared field; resend
                // stays disabled until it reaches zero again.
                secondsLeft = 60;
                resendTextView.setEnabled(false);
                startResendCountdown();
                resendOtp(phoneNumber);
            }
        });

        // The countdown starts with the screen, so resend is re-enabled when this first run
        // reaches zero.
        startResendCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerSmsReceiver in onResume, so the receiver is registered only while the
        // screen is in the foreground.
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The first two digits of the Play services versionCode are read as a number. A
            // versionCode starting "21" gives 21 and starts the retriever, while one starting "09"
            // gives 9 and does not. If the package is absent, the stack trace is printed and the
            // retriever is skipped.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.google.android.gms", 0);
            String versionName = packageInfo.versionCode + "";
            int version = Integer.valueOf(versionName.substring(0, 2));
            if (version >= 10) {
                startSmsRetriever();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Registered whether or not the retriever started, so in-app broadcasts can still fill the
        // fields.
        registerSmsReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onFailure2(int requestCode, String errorBody, int code) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Every failure, for either request code, shows the same network-error dialog; errorBody
        // and the status code are not shown.
        DialogHelper.of(this).showErrorDialog(null, getString(R.string.network_error));
    }
}
