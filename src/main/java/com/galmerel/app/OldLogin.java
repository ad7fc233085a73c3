/*
 * Drives a phone-number login screen and an SMS-based password-reset flow, with a headline that
 * cycles through fixed taglines. onCreate loads saved country and phone details from the
 * "com.galmerel.app" preferences, wires the buttons and starts the tagline animation; the login
 * button validates input, saves the number and shows a spinner. For a reset, the dialog takes a
 * 10-character number, requestVerificationCode stores a random four-digit code, and SmsReceiver,
 * live only between onResume and onPause, passes each message to verifySmsCode, which opens
 * ForgotPassword when the part after '#' matches. Two animation listeners share shopsTextView and
 * shopsTaglines to advance the text.
 */
package com.galmerel.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.security.SecureRandom;
import java.util.ArrayList;

public class OldLogin extends AppCompatActivity {

    TextView shopsTextView;
    EditText phoneNumberEditText;
    EditText countryCodeEditText;
    EditText passwordEditText;
    TextView forgotPasswordTextView;
    TextView createAccountTextView;
    Button loginButton;

    /**
     * Slide-in and slide-out animations whose listeners chain into a repeating cycle: appear,
     * pause, disappear, swap text, appear again.
     */
    Animation appearAnimation;
    Animation disappearAnimation;

    /**
     * Spinner shared by the login and reset flows; verifySmsCode dismisses whichever one was
     * created last.
     */
    ProgressDialog progressDialog;

    SharedPreferences preferences;
    /**
     * Parsed from stored strings in onCreate; login goes ahead only while countryCode is 91, and
     * both values are written back as strings on each login attempt.
     */
    Integer countryCode,flagId;

    /**
     * Filled with nine taglines in onCreate; the order they are added is the order the headline
     * shows them.
     */
    ArrayList<String> shopsTaglines = new ArrayList<>(  );

    Context context;

    //listens for received sms broadcasts
    private SmsReceiver smsReceiver;

    //phone number whose password is to be reset
    String phoneNumberToReset;

    Boolean smsReceived;

    /**
     * Opens a full-screen reset dialog whose save button acts only on input of exactly 10
     * characters; any other length is ignored with no feedback.
     */
    private void showForgotPasswordDialog(){
        final Dialog dialog = new Dialog( context,R.style.ImageChoiceDialogAnimAppear );
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.setContentView( R.layout.dialog_forgot_password );
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(  );

        // The dialog's window is sized after show(); copyFrom keeps its other attributes while
        // width and height are widened to MATCH_PARENT over a transparent background.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

        lp.copyFrom( window.getAttributes() );
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes( lp );

        final EditText dialogText = (EditText) window.findViewById( R.id.forgotPasswordDialogText );
        LinearLayout forgotPasswordSaveButton = (LinearLayout) window.findViewById( R.id.forgotPasswordSaveButton );

        forgotPasswordSaveButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length is counted as typed, without stripping spaces, so "98765 43210" is 11
                // characters and the tap does nothing.
                if(dialogText.getText().toString().length()==10){
                    try {
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
                        imm.hideSoftInputFromWindow( findViewById(android.R.id.content).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );

                        // Stores a fresh code and shows the spinner before the dialog closes;
                        // phoneNumberToReset is set afterwards, which is early enough because it
                        // is read only when the SMS arrives. The empty catch means any failure
                        // here leaves the dialog open silently.
                        requestVerificationCode( dialogText.getText().toString() );

                        dialog.dismiss();

                        phoneNumberToReset = dialogText.getText().toString();

                    }catch (Exception e){
                    }
                }
            }
        } );
    }


    /**
     * Builds the alert on the activity itself, with a single OK button that only dismisses it.
     */
    public void showAuthenticationFailedDialog(Context context){
        new AlertDialog.Builder( OldLogin.this )
                .setTitle( "Authentication Failed" )
                .setMessage( "The authentication of your phone failed for some reason. Please try again later. Sorry for the inconvenience." )
                .setPositiveButton( "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                } )
                .setIcon( R.drawable.ic_launcher )
                .show();
    }


    /**
     * Handles the app's SMS broadcasts; split always returns at least one element, so every
     * non-empty "message" extra is forwarded to verifySmsCode.
     */
    public class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i( "SMSReceived", "data updated" );
            // Set before the message is inspected, so a broadcast with an empty or missing message
            // still sets it.
            smsReceived = true;
            String message;
            // get the message text from the intent
            message = intent.getStringExtra( "message" );


            if (message != null && !message.equals( "" ) && !message.isEmpty()) {
                try {
                    String[] arr = message.split( "#" );
                    if (arr.length > 0) {
                        verifySmsCode( message );
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Creates a new receiver on each call; the action and DEFAULT category must match what the
     * sender broadcasts, and RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching
     * it. Paired with unregisterReceiver in onPause.
     */
    public void registerSmsReceiver(){
        smsReceiver = new SmsReceiver();
        IntentFilter filter = new IntentFilter( "BROADCAST_RECEIVED_SMS_MESSAGE" );
        filter.addCategory( "android.intent.category.DEFAULT" );
        registerReceiver( smsReceiver, filter, Context.RECEIVER_NOT_EXPORTED );
    }

    /**
     * The code is generated on the device: nextInt(8999) yields 0 to 8998, so the stored string
     * runs from "1000" to "9998" and always has four digits. commit writes synchronously, so the
     * code is saved before any reply can be checked.
     */
    public void requestVerificationCode(String phoneNumber){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString( "verificationCode", Integer.toString( 1000 + new SecureRandom().nextInt( 8999 ) ) );
        editor.commit();

        // Replaces the field on every call; this spinner stays up until verifySmsCode dismisses
        // it.
        progressDialog = new ProgressDialog( OldLogin.this );
        progressDialog.setMessage( "Requesting Server..." );
        progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
        progressDialog.show();
    }

    /**
     * Expects text of the form "prefix#code" and compares the second '#'-separated part with the
     * stored code, e.g. "OTP#4821" matches a stored "4821". A match clears verificationPending and
     * opens ForgotPassword with the number from the reset dialog; a mismatch shows the failure
     * alert. With no '#', arr[1] throws and the empty catch ends the method with the spinner still
     * showing.
     */
    public void verifySmsCode(String message){
        try {
            String[] arr = message.split( "#" );
            String verificationCode = preferences.getString( "verificationCode", "-" );
            if (verificationCode.equals( arr[1] )) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean( "verificationPending", false );
                editor.commit();

                progressDialog.dismiss();

                Log.i( "1111", "12983798127390812739871239879" );

                Intent forgotPassword = new Intent( OldLogin.this, ForgotPassword.class );
                forgotPassword.putExtra( "phoneNumberToResetPassword", phoneNumberToReset );
                startActivity( forgotPassword );

            } else {
                progressDialog.dismiss();
                showAuthenticationFailedDialog(getApplicationContext());
            }
        }catch (Exception e){
        }
    }


    /**
     * After the slide-in ends, waits 500 ms before starting the slide-out, so each tagline stays
     * visible for half a second.
     */
    Animation.AnimationListener inAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    shopsTextView.startAnimation( disappearAnimation );
                }
            }, 500 );
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * After the slide-out ends, swaps in the next tagline and slides it in, which closes the loop.
     */
    Animation.AnimationListener outAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            String shopsText = shopsTextView.getText().toString();
            int indexOfShopsText = shopsTaglines.indexOf( shopsText );
            // Wraps with modulo: after "Shops" at index 8, (8+1) % 9 = 0 gives "Deals". Text not
            // found in the list gives indexOf -1, which also restarts at "Deals".
            shopsTextView.setText( shopsTaglines.get( (indexOfShopsText+1) % shopsTaglines.size() ) );
            shopsTextView.startAnimation( appearAnimation );
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };



    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext( newBase );
        // MultiDex.install runs right after the base context is attached, so classes in secondary
        // dex files can load before onCreate on platforms without built-in multidex support.
        androidx.multidex.MultiDex.install( this );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_login );

        // Kept so that listeners and dialogs can reach the activity as a Context.
        context = this;

        preferences = getSharedPreferences("com.galmerel.app", MODE_PRIVATE);
        // One editor is shared with the login click listener, which commits through it again
        // later.
        final SharedPreferences.Editor editor = preferences.edit();

        // Seeds the status as "not_authenticated" only when it is missing or empty, so an existing
        // value survives reopening the screen.
        if(preferences.getString("phoneAuthenticationStatus","").equals("")){
            editor.putString( "phoneAuthenticationStatus","not_authenticated" );
            editor.commit();
        }

        shopsTaglines.add( "Deals" );
        shopsTaglines.add( "Shop Supplies" );
        shopsTaglines.add( "All Brands" );
        shopsTaglines.add( "Low Prices" );
        shopsTaglines.add( "Free Delivery" );
        shopsTaglines.add("Save time!");
        shopsTaglines.add("Save money!");
        shopsTaglines.add("Shop with Ease!");
        shopsTaglines.add("Shops");



        shopsTextView = (TextView) findViewById( R.id.text_shops_login );

        // Stock framework slide animations, shortened to 100 ms each below.
        appearAnimation = AnimationUtils.loadAnimation( this, android.R.anim.slide_in_left );
        disappearAnimation = AnimationUtils.loadAnimation( this, android.R.anim.slide_out_right );

        appearAnimation.setDuration( 100 );
        disappearAnimation.setDuration( 100 );

        // The listeners join the two animations into a loop; the start below is the only one in
        // this class, and onPause stops it with clearAnimation.
        appearAnimation.setAnimationListener( inAnimationListener );
        disappearAnimation.setAnimationListener( outAnimationListener );

        //start shops animation
        shopsTextView.startAnimation( appearAnimation );

        phoneNumberEditText = (EditText) findViewById( R.id.loginPhoneNumberEditText );

        phoneNumberEditText.setText( preferences.getString( "phoneNumber", "" ) );

        // parseInt throws on a non-numeric stored value; the default "91" applies only when no
        // code has been saved.
        countryCode = Integer.parseInt( preferences.getString( "countryCode", "91" ) );

        // The default is the India drawable's resource id written as a string, matching how flagId
        // is stored on login.
        flagId = Integer.parseInt(preferences.getString("flagId", Integer.toString(R.drawable.india)));

        countryCodeEditText = (EditText) findViewById( R.id.loginCountryCodeEditText );
        // The India flag is shown whatever flagId holds, and the field reads, for example, " +91".
        countryCodeEditText.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(context, R.drawable.india), null,null,null );
        countryCodeEditText.setText( " +" + countryCode.toString() );

        countryCodeEditText.setClickable( false );

        passwordEditText = (EditText) findViewById( R.id.loginPasswordEditText );
        forgotPasswordTextView = (TextView) findViewById( R.id.loginForgotPasswordTextView );
        createAccountTextView = (TextView) findViewById( R.id.loginCreateAccountTextView );

        loginButton = (Button) findViewById( R.id.loginButton );

        loginButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unboxes countryCode; any code other than 91 only shows the notice and nothing is
                // saved.
                if (countryCode != 91) {
                    new AlertDialog.Builder( OldLogin.this.getApplicationContext() )
                            .setTitle( "Regretfully !" )
                            .setMessage( "Available in India only :(" )
                            .setNegativeButton( "OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            } )
                            .setIcon( R.drawable.ic_launcher )
                            .show();
                } else {
                    // Both fields are always checked, so a single tap can show a warning on each.
                    Boolean isValid = true;

                    //store country details
                    editor.putString( "country", "India" );
                    // Country details are saved on every attempt, before the input is validated.
                    editor.putString( "countryCode", countryCode.toString() );
                    editor.putString( "flagId", flagId.toString() );
                    editor.commit();

                    //validate phone number
                    if (phoneNumberEditText.getText().toString().replaceAll( "\\s+", "" ).length() != 10) {
                        // Whitespace is stripped before counting, so "98765 43210" passes as 10
                        // digits. A failing field gets a warning icon at its end, and a passing
                        // one has its icons cleared so that old warnings disappear.
                        isValid = false;
                        phoneNumberEditText.setCompoundDrawablesWithIntrinsicBounds( null, null, ContextCompat.getDrawable(context, R.drawable.ic_action_warning), null );
                    } else {
                        phoneNumberEditText.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );
                    }

                    //validate password
                    if (passwordEditText.getText().toString().length() == 0) {
                        isValid = false;
                        passwordEditText.setCompoundDrawablesWithIntrinsicBounds( null, null, ContextCompat.getDrawable(context, R.drawable.ic_action_warning), null );
                    } else {
                        passwordEditText.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );
                    }

                    // Only when both checks pass is the number saved and the "Signing In..."
                    // spinner shown.
                    if (isValid) {
                        try {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
                            imm.hideSoftInputFromWindow( findViewById(android.R.id.content).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );




                            //store phone number
                            editor.putString( "phoneNumber", phoneNumberEditText.getText().toString() );
                            // Saves the number as typed, spaces included; onCreate puts it back
                            // into the field next time.
                            editor.commit();


                            progressDialog = new ProgressDialog( OldLogin.this );
                            progressDialog.setMessage( "Signing In..." );
                            progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
                            progressDialog.show();


                        } catch (Exception e) {
                        }
                    }
                }
            }
        } );


        forgotPasswordTextView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgotPasswordDialog();
            }
        } );

        // Opens NewUserName on top of this screen without finishing it.
        createAccountTextView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(OldLogin.this, NewUserName.class  );
                startActivity( i );
            }
        } );



    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        // Stops the tagline cycle and unregisters the receiver added in onResume, so SMS codes are
        // checked only while this screen is in front.
        super.onPause();
        shopsTextView.clearAnimation();
        unregisterReceiver( smsReceiver );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on every resume, matching the unregister in onPause.
        registerSmsReceiver();
    }
}
