/*
 * Collects the first and last name for a phone number the server reports as not registered, while
 * a tagline view cycles through a fixed list with slide animations. Submitting checks both fields
 * and stores each name in title case in the shared preferences. It then sends the stored phone
 * number and a four-digit verification code to AuthApi.verifyPhone. The reply comes back through
 * the ResultListener callbacks under request id 1: an OK status opens RegisterUser, and a FAILED
 * status shows the server message in an alert.
 */
package com.galmerel.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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

import com.galmerel.app.api.AuthApi;
import com.galmerel.app.model.json.VerifyPhoneResult;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class NewUserName extends AppCompatActivity implements ResultListener {
    Animation slideInAnimation;
    Animation slideOutAnimation;
    TextView shopsText;
    Button verifyButton;
    Context context;

    SharedPreferences prefs;
    EditText firstNameInput;
    EditText lastNameInput;
    ProgressDialog progressDialog;

    private AuthApi apiService;
    /**
     * Tagline texts in display order; the slide-out listener looks up the current text here to
     * choose the next one.
     */
    ArrayList<String> taglines = new ArrayList<String>();
    Animation.AnimationListener slideInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Keeps each tagline on screen for 500 ms after it slides in, then starts the
            // slide-out; the two listeners start each other's animation, forming a loop.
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
            // indexOf returns -1 when the shown text is not in the list, so (-1 + 1) % 9 starts at
            // Deals; after Shops at index 8, (8 + 1) % 9 wraps back to 0.
            int currentTagIndex = taglines.indexOf(currentTag);
            shopsText.setText(taglines.get((currentTagIndex + 1) % taglines.size()));
            shopsText.startAnimation(slideInAnimation);
        }
    };

    public NewUserName() {
    }
    /**
     * Shows a spinner, then enqueues the call with id 1, which onSuccess2 checks to recognise the
     * reply; both callbacks dismiss the spinner.
     */
    private void requestVerification(String phone, String verificationCode) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.toast_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        new ApiClient<>(this).enqueue(apiService.verifyPhone(phone, verificationCode), 1);
    }

    public void submitName() {
        // Both fields are always checked, so each warning icon is updated even when the other
        // field is invalid; the code is sent only if both pass.
        Boolean validationStatus = true;

        String firstName = "";
        firstName = firstNameInput.getText().toString().trim();
        // A field holding only whitespace counts as empty, gets a warning icon on its right, and
        // nothing is stored for it.
        if (firstName.replaceAll("\\s+", "").length() == 0) {
            validationStatus = false;
            firstNameInput.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_action_warning),
                    null);
        } else {
            String formittedFirstName = "";
            firstNameInput.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null);
            String mainFirstNameString = firstNameInput.getText().toString().trim();
            // Trimmed text is split on runs of whitespace and rejoined with single spaces, each
            // word with its first letter upper-cased and the rest lower-cased: "  mARY   ann "
            // becomes "Mary Ann", and a one-letter word is simply upper-cased.
            String[] strArray = mainFirstNameString.split("\\s+");
            for (int i = 0; i < strArray.length; i++) {
                if (strArray[i].length() > 1) {
                    if (formittedFirstName.length() > 0) {
                        formittedFirstName = formittedFirstName + " ";
                    }
                    formittedFirstName = formittedFirstName + strArray[i].substring(0, 1).toUpperCase() + strArray[i].substring(1, strArray[i].length()).toLowerCase();
                } else if (strArray[i].length() == 1) {
                    if (formittedFirstName.length() > 0) {
                        formittedFirstName = formittedFirstName + " ";
                    }
                    formittedFirstName = formittedFirstName + strArray[i].toUpperCase();
                }
            }
            // The formatted first name is saved even if the last name then fails validation, and
            // onCreate prefills it the next time the screen opens.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("firstName", formittedFirstName);
            editor.apply();
        }
        String lastName = "";
        lastName = lastNameInput.getText().toString().trim();
        if (lastName.replaceAll("\\s+", "").length() == 0) {
            validationStatus = false;
            lastNameInput.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_action_warning),
                    null);
        } else {
            String formittedLastName = "";
            lastNameInput.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null);
            String mainStringVar = lastNameInput.getText().toString().trim();
            // Same title-case formatting as the first name.
            String[] strArray = mainStringVar.split("\\s+");
            for (int i = 0; i < strArray.length; i++) {
                if (strArray[i].length() > 1) {
                    if (formittedLastName.length() > 0) {
                        formittedLastName = formittedLastName + " ";
                    }
                    formittedLastName = formittedLastName + strArray[i].substring(0, 1).toUpperCase() + strArray[i].substring(1, strArray[i].length()).toLowerCase();
                } else if (strArray[i].length() == 1) {
                    if (formittedLastName.length() > 0) {
                        formittedLastName = formittedLastName + " ";
                    }
                    formittedLastName = formittedLastName + strArray[i].toUpperCase();
                }
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("lastName", formittedLastName);
            editor.apply();
        }

        if (validationStatus) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.findViewById(android.R.id.content).getWindowToken(), 2);
                sendVerificationCode();
            } catch (Exception e) {
            }
        }
    }

    public void sendVerificationCode() {
        // A code already in preferences is reused, so repeated submits send the same code; one is
        // generated and saved only when none is stored.
        String verificationCode = prefs.getString("verificationCode", "");
        if (verificationCode.equals("")) {
            Random rand = new SecureRandom();
            // nextInt(8999) returns 0 to 8998, so the code runs from 1000 to 9998 and always has
            // four digits.
            int random = rand.nextInt(8999) + 1000;
            verificationCode = Integer.toString(random);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("verificationCode", verificationCode);
            editor.apply();
        }
        String phoneNumber = prefs.getString("phoneNumber", "");
        // With no stored phone number nothing is sent and no spinner appears.
        if (!phoneNumber.equals("")) requestVerification(phoneNumber, verificationCode);
    }

    @Override
    public void onSuccess2(int id, Object result, Headers error) {
        // The spinner is dismissed first, whatever the outcome.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (id == 1) {
            VerifyPhoneResult res = (VerifyPhoneResult) result;
            // A null result or a status that is neither OK nor FAILED leaves the screen unchanged
            // and shows no message.
            if (res != null && res.getStatus() == ThisApplication.STATUS_OK) {
                Toast.makeText(context, res.getMessage(), Toast.LENGTH_LONG).show();
                // RegisterUser is started without finishing this activity, so back returns here.
                startActivity(new Intent(this, RegisterUser.class));
            } else if(res != null && res.getStatus() == ThisApplication.STATUS_FAILED){
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.error))
                        .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_action_warning))
                        .setMessage(res.getMessage())
                        .setPositiveButton(R.string.lbl_OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        context = this;
        // Same preferences file that Launcher and OTPLogin use; mode 0 is private.
        prefs = getSharedPreferences("com.galmerel.app", 0);
        // The service must exist before any submit, because requestVerification calls it.
        apiService = ApiClient.createRetrofit(AppConfig.baseUrl).create(AuthApi.class);
        taglines.add("Deals");
        taglines.add("Shop Supplies");
        taglines.add("All Brands");
        taglines.add("Low Prices");
        taglines.add("Free Delivery");
        taglines.add("Save time!");
        taglines.add("Save money!");
        taglines.add("Shop with Ease!");
        taglines.add("Shops");

        shopsText = (TextView) findViewById(R.id.text_shops);
        slideInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        slideOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

        // Both slides last 100 ms; with the 500 ms pause, one tagline cycle takes about 700 ms.
        slideInAnimation.setDuration(100);
        slideOutAnimation.setDuration(100);
        slideInAnimation.setAnimationListener(slideInListener);
        slideOutAnimation.setAnimationListener(slideOutListener);
        shopsText.startAnimation(slideInAnimation);

        //User name
        firstNameInput = (EditText) findViewById(R.id.firstNameEditText);
        // Names saved by an earlier submit are prefilled; the fields start empty when none exist.
        String firstName = prefs.getString("firstName", "");
        firstNameInput.setText(firstName);
        lastNameInput = (EditText) findViewById(R.id.lastNameEditText);
        String lastName = prefs.getString("lastName", "");
        lastNameInput.setText(lastName);

        //Submit Button
        verifyButton = (Button) findViewById(R.id.verifyNewUserButton);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitName();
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
        // A failure only removes the spinner; no message is shown, and the user can submit again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public void refresh() {

    }
}
