package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;
import host.PushHost;

/** Sign in with phone and OTP, sign up, and the account-status screens, from Launcher. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String APPROVED = "9876500001";
    private Context context;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    /** Launcher with nothing stored, then the sign-in screen it opens. */
    static ActivityController<OTPLogin> signInScreen() {
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(RuntimeEnvironment.getApplication(), Launcher.class)).setup().get();
        return Robolectric.buildActivity(OTPLogin.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    /** Types the phone, taps the button and waits for the screen the reply opens (null: none). */
    static Intent requestOtp(ActivityController<OTPLogin> controller, String phone) {
        Activity login = controller.get();
        ((EditText) login.findViewById(R.id.OTPLoginPhoneNumberEditText)).setText(phone);
        login.findViewById(R.id.OTPButton).performClick();
        MainLooper.await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void typeOtp(Activity verify, String otp) {
        int[] ids = {R.id.verifyOTPDigit1EditText, R.id.verifyOTPDigit2EditText, R.id.verifyOTPDigit3EditText, R.id.verifyOTPDigit4EditText};
        for (int i = 0; i < 4; i++) {
            ((EditText) verify.findViewById(ids[i])).setText(otp.substring(i, i + 1));
        }
        verify.findViewById(R.id.verifyOTPLoginTextView).performClick();
    }

    @Test
    public void phoneAndIssuedOtpLeadHomeWithSession() {
        Activity verify = open(requestOtp(signInScreen(), APPROVED));
        assertEquals(VerifyOTP.class, verify.getClass());
        typeOtp(verify, Store.otp(APPROVED));
        MainLooper.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(BaseActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        String session = context.getSharedPreferences("com.galmerel.app", 0).getString("mw.session", "");
        assertEquals(Store.session(APPROVED), session);
        assertEquals("Ravi Kumar", Store.sessionUser(session).name);
    }

    @Test
    public void signingInSendsTheInstallsPushTokenAndANewInstallRetiresIt() {
        Activity verify = open(requestOtp(signInScreen(), APPROVED));
        typeOtp(verify, Store.otp(APPROVED));
        MainLooper.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        open(shadowOf(verify).getNextStartedActivity());
        SharedPreferences prefs = context.getSharedPreferences("com.galmerel.app", 0);
        MainLooper.await(() -> Store.pushToken(APPROVED) != null);
        String first = prefs.getString("currentFCMToken", "");
        assertEquals(first, Store.pushToken(APPROVED));

        PushHost.reinstall();
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(context, Launcher.class)).setup().get();
        Activity home = open(shadowOf(launcher).getNextStartedActivity());
        MainLooper.await(() -> !first.equals(Store.pushToken(APPROVED)) && !Store.retiredPushTokens().isEmpty());
        assertEquals(prefs.getString("currentFCMToken", ""), Store.pushToken(APPROVED));
        assertEquals(List.of(first), Store.retiredPushTokens());

        // signed out, another account signs in on this phone: the server holds the token for it too
        home.findViewById(R.id.drawerActionSignOut).performClick();
        MainLooper.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity other = open(tapGetOtp(Robolectric.buildActivity(OTPLogin.class, shadowOf(home).getNextStartedActivity()).setup().get(), "9876500002"));
        typeOtp(other, Store.otp("9876500002"));
        MainLooper.await(() -> shadowOf(other).peekNextStartedActivity() != null);
        open(shadowOf(other).getNextStartedActivity());
        MainLooper.await(() -> Store.pushToken("9876500002") != null);
        assertEquals(prefs.getString("currentFCMToken", ""), Store.pushToken("9876500002"));
    }

    @Test
    public void wrongOtpShowsErrorAndStays() {
        Activity verify = open(requestOtp(signInScreen(), APPROVED));
        String right = Store.otp(APPROVED);
        typeOtp(verify, right.equals("1111") ? "2222" : "1111");
        MainLooper.await(() -> "The OTP is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertTrue(!verify.isFinishing());
        assertNull(Store.sessionUser(context.getSharedPreferences("com.galmerel.app", 0).getString("mw.session", "")));
    }

    @Test
    public void shortOrEmptyPhoneIsRefusedWithoutARequest() {
        Activity login = signInScreen().get();
        EditText phone = login.findViewById(R.id.OTPLoginPhoneNumberEditText);
        for (String typed : new String[]{"", "98765"}) {
            phone.setText(typed);
            login.findViewById(R.id.OTPButton).performClick();
            MainLooper.await(() -> true);
            assertNotNull(phone.getCompoundDrawables()[2]);
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Store.otp("98765"));
    }

    @Test
    public void unknownNumberSignsUpAndWaitsForApproval() {
        String phone = "9123456780";
        Activity name = open(requestOtp(signInScreen(), phone));
        assertEquals(NewUserName.class, name.getClass());
        ((EditText) name.findViewById(R.id.firstNameEditText)).setText("asha");
        ((EditText) name.findViewById(R.id.lastNameEditText)).setText("verma");
        name.findViewById(R.id.verifyNewUserButton).performClick();
        MainLooper.await(() -> shadowOf(name).peekNextStartedActivity() != null);
        Activity register = open(shadowOf(name).getNextStartedActivity());
        assertEquals(RegisterUser.class, register.getClass());
        ((EditText) register.findViewById(R.id.registerCodeEditText)).setText(Store.verificationCode(phone));
        register.findViewById(R.id.registerButton).performClick();
        MainLooper.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(VerificationPending.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Asha Verma", Store.user(phone).name);
        assertEquals(Store.WAITING, Store.user(phone).status);
    }

    @Test
    public void blockedWaitingAndRejectedUsersReachTheirScreens() {
        Activity login = signInScreen().get();
        Activity blocked = open(tapGetOtp(login, "9876500005"));
        assertEquals(AccountBlocked.class, blocked.getClass());
        assertEquals("Your account is blocked.", text(blocked, R.id.verificationRejectedReason));
        assertEquals("Contact customer care", text(blocked, R.id.tv_customer_care_blocked));
        assertEquals("Back to browsing", text(blocked, R.id.tv_back_to_browsing));
        assertNotNull(((ImageView) blocked.findViewById(R.id.iv_blocked)).getDrawable());
        assertEquals(VerificationPending.class.getName(), tapGetOtp(login, "9876500006").getComponent().getClassName());
        Activity rejected = open(tapGetOtp(login, "9876500004"));
        assertEquals(VerificationRejected.class, rejected.getClass());
        assertEquals("The shop address could not be verified.", text(rejected, R.id.verificationRejectedReason));
        assertEquals("Contact customer care", text(rejected, R.id.verificationRejectedContactCustomerCare));
        assertEquals("Back to browsing", text(rejected, R.id.tv_back_to_browsing));

        rejected.findViewById(R.id.verificationRejectedContactCustomerCare).performClick();
        Intent mail = shadowOf(rejected).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("info@acmetraders.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Regarding Account :: 9876500004", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Intent tapGetOtp(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.OTPLoginPhoneNumberEditText)).setText(phone);
        login.findViewById(R.id.OTPButton).performClick();
        MainLooper.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
