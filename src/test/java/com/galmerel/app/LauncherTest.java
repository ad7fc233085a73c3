package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galmerel.app.Controllers.ForceUpdateActivity;
import com.galmerel.app.Controllers.Root.RootProtectActivity;
import com.galmerel.app.Controllers.Upi.UpiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import host.PlayUpdateHost;

/** Where Launcher sends the user. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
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
    public void aRootedDeviceIsStoppedAtTheRootScreen() {
        ShadowBuild.setTags("test-keys");
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(context, Launcher.class)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(RootProtectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        Activity root = Robolectric.buildActivity(RootProtectActivity.class, next).setup().get();
        ViewGroup content = root.findViewById(android.R.id.content);
        assertEquals("This app can't run on a rooted device.",
                ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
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
                .putString("user_meta", "{\"appVersion\":{\"playStoreLink\":\"https://play.google.com/store/apps/details?id=com.galmerel.app\"}}")
                .commit();
        Intent next = launch(new Intent(context, Launcher.class));
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hardUpdate", next.getStringExtra("versionControl"));
        Activity update = Robolectric.buildActivity(ForceUpdateActivity.class, next).setup().get();
        assertTrue(update.findViewById(R.id.update_button).isShown());
        assertTrue(!update.findViewById(R.id.later_button).isShown());

        // Play offers no update: the dialog's button opens the store's page of the app
        update.findViewById(R.id.update_button).performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null);
        Button store = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_neutral_button);
        assertEquals("Update from playstore", store.getText().toString());
        store.performClick();
        assertEquals(Uri.parse("market://details?id=com.galmerel.app"), shadowOf(update).getNextStartedActivity().getData());

        // Play offers one: the immediate update runs, and its result restarts the app at the home
        PlayUpdateHost.manager().setUpdateAvailable(2);
        update.findViewById(R.id.update_button).performClick();
        MainLooper.await(() -> PlayUpdateHost.manager().isImmediateFlowVisible());
        PlayUpdateHost.manager().userAcceptsUpdate();
        shadowOf(update).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(BaseActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        assertTrue(update.isFinishing());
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
