/*
 * Login screen that takes a ten-digit Indian mobile number, saves it in the shared preferences and
 * asks AuthApi.requestOtp to send a code, while a tagline view cycles through slide animations.
 * The reply comes back through the ResultListener callbacks as request id 1 and picks the next
 * screen. A registered number goes to VerifyOTP and an unregistered one to NewUserName; held
 * accounts go to the pending, rejected or blocked screens. Only country code 91 is accepted; any
 * other stored code shows an availability dialog instead of sending a request. The saved
 * phoneNumber is later read by NewUserName and prefilled here on the next visit.
 */
package com.galmerel.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.api.AuthApi;
import com.galmerel.app.model.json.OTPLoginResult;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

import java.util.ArrayList;

public class OTPLogin extends AppCompatActivity implements ResultListener {
    Animation slideInAnimation;
    Animation slideOutAnimation;
    TextView shopsText;
    Button otpButton;
    Context context;
    Integer countryCode;
    Integer flagId;
    SharedPreferences prefs;
    EditText phoneInput;
    private AuthApi apiService;
    EditText countryCodeInput;
    ArrayList<String> taglines = new ArrayList<String>();
    /**
     * Request code that onRequestPermissionsResult compares against.
     */
    private int permissionRequestCode = 10;
    ProgressDialog progressDialog;
    Animation.AnimationListener slideInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Holds each tagline for 500 ms before sliding it out; the two listeners re-trigger
            // each other to keep the cycle going.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopsText.startAnimation(slideOutAnimation);
                }
            }, 500);
        }
    };
    Animation.AnimationListener slideOutListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            String currentTag = shopsText.getText().toString();
            int currentTagIndex = taglines.indexOf(currentTag);
            // Text outside the list gives index -1, so (-1 + 1) % 9 shows Deals; after Shops,
            // index 8, it wraps to 0.
            shopsText.setText(taglines.get((currentTagIndex + 1) % taglines.size()));
            shopsText.startAnimation(slideInAnimation);
        }
    };

    public OTPLogin() {
    }

    /**
     * Shows a verifying spinner, then enqueues the call under id 1, the id onSuccess2 checks; both
     * callbacks dismiss the spinner.
     */
    private void requestOtp(String phone) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.lbl_verifying));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        new ApiClient<>(this).enqueue(apiService.requestOtp(phone), 1);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installing MultiDex once the base context is attached makes the secondary dex files
        // available before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onSuccess2(int id, Object result, Headers error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (id == 1) {

            OTPLoginResult res = (OTPLoginResult) result;
            // A FAILED status can still carry data flags. An unregistered number opens NewUserName
            // and keeps this screen on the back stack. Pending, rejected and blocked accounts
            // replace this screen. A registered account with none of those flags does nothing, and
            // FAILED with no data only shows the server message.
            if(res.getStatus()== ThisApplication.STATUS_FAILED){
                if(res!= null && res.getData()!= null && res.getData().getIsNotRegistered()){
                    startActivity(new Intent(this, NewUserName.class));
                }else if (res!= null && res.getData()!= null && !res.getData().getIsNotRegistered()){
                    if (res.getData()!= null && res.getData().getIsPending()){
                        startActivity(new Intent(this, VerificationPending.class));
                        finish();
                    }else if(res.getData()!= null && res.getData().getIsRejected()){
                        Intent intent= new Intent(this, VerificationRejected.class);
                        // The server message is passed on as the rejection reason.
                        intent.putExtra("reason", res.getMessage());
                        startActivity(intent);
                        finish();
                    }else if(res.getData()!= null && res.getData().getIsBlocked()){
                        startActivity(new Intent(this, AccountBlocked.class));
                        finish();
                    }
                }else{
                    Toast.makeText(context, res.getMessage(), Toast.LENGTH_LONG).show();
                }
            }else if(res.getStatus() == ThisApplication.STATUS_OK && res!=null && res.getData()!= null && !res.getData().getIsNotRegistered()){
                Toast.makeText(context, res.getMessage(), Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, VerifyOTP.class));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when a child started with request code 1 returns RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otplogin);
        context = this;

        int version = 0;
        try {
            version = getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
            String appVersion = String.valueOf(version).substring(0, 2);
            Integer.parseInt(appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        prefs = getSharedPreferences("com.galmerel.app", 0);
        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(AuthApi.class);
        // One editor serves the whole activity; the click handler below captures it and commits on
        // every submit.
        SharedPreferences.Editor editor = prefs.edit();
        // phoneAuthenticationStatus is seeded with not_authenticated only when absent; an existing
        // value is never overwritten here.
        if (prefs.getString("phoneAuthenticationStatus", "").equals("")) {
            editor.putString("phoneAuthenticationStatus", "not_authenticated");
            editor.commit();
        }

        taglines.add("Deals");
        taglines.add("Shop Supplies");
        taglines.add("All Brands");
        taglines.add("Low Prices");
        taglines.add("Free Delivery");
        taglines.add("Save time!");
        taglines.add("Save money!");
        taglines.add("Shop with Ease!");
        taglines.add("Shops");


        shopsText = (TextView) findViewById(R.id.text_shops_OTPLogin);
        slideInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        slideOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

        slideInAnimation.setDuration(100);
        slideOutAnimation.setDuration(100);
        slideInAnimation.setAnimationListener(slideInListener);
        slideOutAnimation.setAnimationListener(slideOutListener);
        shopsText.startAnimation(slideInAnimation);


        //User PhoneNumber
        phoneInput = (EditText) findViewById(R.id.OTPLoginPhoneNumberEditText);
        String storedPhoneNumber = prefs.getString("phoneNumber", "");
        phoneInput.setText(storedPhoneNumber);

        //Country code
        countryCode = Integer.parseInt(prefs.getString("countryCode", "91"));
        // flagId is a drawable resource id kept as a string, by default the India drawable's id;
        // it is saved back on submit, but the field below always shows the India drawable.
        flagId = Integer.parseInt(prefs.getString("flagId", Integer.toString(R.drawable.india)));
        countryCodeInput = (EditText) findViewById(R.id.OTPLoginCountryCodeEditText);
        countryCodeInput.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.india),
                null,
                null,
                null);
        countryCodeInput.setText(" +" + countryCode.toString());
        countryCodeInput.setClickable(false);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts raw characters, spaces included, so the keyboard hides once ten
                // characters are typed, even if validation later rejects them.
                if (charSequence.length() >= 10) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //Submit Button
        otpButton = (Button) findViewById(R.id.OTPButton);
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // countryCode only ever holds the stored value, so any code other than 91 makes
                // every attempt end in this dialog, whose OK button just closes it.
                if (countryCode != 91) {
                    AlertDialog alertDialog = new AlertDialog.Builder(OTPLogin.this).create();
                    alertDialog.setTitle(getString(R.string.lbl_regretfully));
                    alertDialog.setMessage(getString(R.string.lbl_available_in_india_only));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.lbl_OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.setIcon(R.drawable.ic_launcher);
                    alertDialog.show();
                } else {
                    // Country details are committed before the number is validated, so they are
                    // saved even when the number is rejected.
                    editor.putString("country", "India");
                    editor.putString("countryCode", countryCode.toString());
                    editor.putString("flagId", flagId.toString());
                    editor.commit();

                    Boolean valid = true;
                    //validation
                    if (phoneInput.getText().toString().replaceAll("\\s+", "").length() != 10) {
                        valid = false;
                        phoneInput.setCompoundDrawablesWithIntrinsicBounds(null,
                                null,
                                ContextCompat.getDrawable(context, R.drawable.ic_action_warning),
                                null);
                    } else {
                        phoneInput.setCompoundDrawablesWithIntrinsicBounds(null,
                                null,
                                null,
                                null);
                    }

                    if (valid) {
                        try {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 2);
                            // The number is stored and sent exactly as typed, spaces included;
                            // only the length check ignores them.
                            editor.putString("phoneNumber", phoneInput.getText().toString());
                            editor.commit();
                            requestOtp(phoneInput.getText().toString());
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shopsText.clearAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // The result is only logged; grantResults is not examined.
            Log.i("TAG", "MY_PERMISSIONS_REQUEST_SMS_RECEIVE --> YES");

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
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
    public void onFailure2(int id, String errorMsg, int code) {
        // Any failed request, whatever its id, closes the spinner and shows the generic network
        // error dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DialogHelper
                .of(this)
                .showErrorDialog(null, getString(R.string.network_error));
    }


    public void refresh() {

    }
}
