package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.galmerel.app.Controllers.ForceUpdateActivity;
import com.galmerel.app.Controllers.Upi.UpiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J01: where Launcher sends the user. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private Context context;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
    }

    private Intent launch(Intent intent) {
        Activity launcher = Robolectric.buildActivity(Launcher.class, intent).setup().get();
        return shadowOf(launcher).getNextStartedActivity();
    }

    private void storeSession() {
        context.getSharedPreferences("com.galmerel.app", 0).edit().putString("mw.session", "s1").commit();
    }

    @Test
    public void withoutSessionShowsSignIn() {
        Intent next = launch(new Intent(context, Launcher.class));
        assertEquals(OTPLogin.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(OTPLogin.class, next).setup().get();
        EditText phone = login.findViewById(R.id.OTPLoginPhoneNumberEditText);
        Button button = login.findViewById(R.id.OTPButton);
        assertEquals("Phone number", phone.getHint().toString());
        assertEquals("Get OTP", button.getText().toString());
    }

    @Test
    public void withSessionOpensHome() {
        storeSession();
        Intent next = launch(new Intent(context, Launcher.class));
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(BaseActivity.class, next).setup();
    }

    @Test
    public void pastDeprecationDateForcesUpdate() {
        storeSession();
        context.getSharedPreferences("max_wholesale_pref", 0).edit()
                .putString("app_version_data", "{\"depricatedSince\":\"2020-01-01T00:00:00.000Z\",\"isDepricated\":true}")
                .commit();
        Intent next = launch(new Intent(context, Launcher.class));
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hardUpdate", next.getStringExtra("versionControl"));
        Activity update = Robolectric.buildActivity(ForceUpdateActivity.class, next).setup().get();
        assertTrue(update.findViewById(R.id.update_button).isShown());
        assertTrue(!update.findViewById(R.id.later_button).isShown());
    }

    @Test
    public void upiPayIntentOpensUpiWithItsValues() {
        storeSession();
        context.getSharedPreferences("max_wholesale_pref", 0).edit()
                .putString("user_meta", "{\"isUpiAllowed\":true}").commit();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("upi://pay?pa=shop@bank&pn=Corner%20Shop&am=120.50&tn=Milk&tr=R1"));
        Intent next = launch(intent);
        assertEquals(UpiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shop@bank", next.getStringExtra("vpa"));
        assertEquals("Corner Shop", next.getStringExtra("pay_name"));
        assertEquals("120.50", next.getStringExtra("pay_amount"));
        assertEquals("Milk", next.getStringExtra("note"));
        assertEquals("R1", next.getStringExtra("transaction_ref"));
        assertTrue(next.getBooleanExtra("upi_share", false));
        Robolectric.buildActivity(UpiActivity.class, next).setup();
    }
}
