package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The legacy password login (no intent opens it, so it is started directly), and AccountBlocked's exits. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    private void sms(String message) {
        context.sendBroadcast(new Intent("BROADCAST_RECEIVED_SMS_MESSAGE").putExtra("message", message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAccountAndSmsCheckedForgotPasswordOpenTheirScreens() {
        Activity login = Robolectric.buildActivity(OldLogin.class).setup().get();

        login.findViewById(R.id.loginCreateAccountTextView).performClick();
        assertEquals(NewUserName.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        login.findViewById(R.id.loginForgotPasswordTextView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.forgotPasswordDialogText)).setText("9876500001");
        dialog.findViewById(R.id.forgotPasswordSaveButton).performClick();
        String code = context.getSharedPreferences("com.galmerel.app", 0).getString("verificationCode", "");

        sms("Your code#" + (code.equals("1000") ? "1001" : "1000"));
        assertNull(shadowOf(login).getNextStartedActivity());

        sms("Your code#" + code);
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassword.class.getName(), reset.getComponent().getClassName());
        assertEquals("9876500001", reset.getStringExtra("phoneNumberToResetPassword"));
        Robolectric.buildActivity(ForgotPassword.class, reset).setup();
    }

    @Test
    public void accountBlockedMailsCustomerCareAndGoesBackHome() {
        context.getSharedPreferences("com.galmerel.app", 0).edit().putString("phoneNumber", "9876500005").commit();
        Activity blocked = Robolectric.buildActivity(AccountBlocked.class).setup().get();

        blocked.findViewById(R.id.tv_customer_care_blocked).performClick();
        Intent chooser = shadowOf(blocked).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Regarding Account :: 9876500005", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        blocked.findViewById(R.id.iv_back_blocked).performClick();
        assertEquals(BaseActivity.class.getName(), shadowOf(blocked).getNextStartedActivity().getComponent().getClassName());
        assertTrue(blocked.isFinishing());
    }
}
