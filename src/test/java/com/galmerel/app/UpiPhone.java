package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmerel.app.Controllers.Upi.UpiActivity;

import org.npci.upi.security.pinactivitycomponent.GetCredential;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import backend.Store;
import pspserver.PspStore;

/** The UPI tests' phone, signed in as PHONE, and what they do on the UPI screens. */
final class UpiPhone {
    static final String PHONE = "9876500001";
    static final String ICCID = "89910000000000012345";
    static final String ANDROID_ID = "5a1c0e7d9b3f2468";
    static final int SUBSCRIPTION = 1;
    static final String MEENA = "9876500002msabc@hsbc";

    private UpiPhone() {
    }

    /** The phone's number registered a VPA with account 5001 (SMS and phone state granted); Meena has one too. */
    static void registerRaviAndMeena(Application context) {
        shadowOf(context).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        PspStore.addUser(PHONE, "Ravi Kumar", PHONE + "rkabc@hsbc", 1, "Green Valley", 5001, ANDROID_ID, ICCID);
        PspStore.addUser("9876500002", "Meena Shah", MEENA, 2, "Pune", 5004, "9c4e2a7f1b3d5e60", "89910000000000067890");
    }

    /**
     * A new app process (the UPI module's singletons empty) on a one-SIM phone (its IMEI, serial
     * number and the install's Android id), signed in, and the user's metadata allows UPI.
     */
    static Application setUp() {
        Application context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(com.brivarex.upi.HSBCModule.class, "HSBCMODULE", null);
        ReflectionHelpers.setStaticField(com.brivarex.upi.data.local.preferences.SharedPreferenceHelper.class, "SHARED_PREFERENCE_INSTANCE", null);
        ReflectionHelpers.setStaticField(com.brivarex.upi.data.remote.NetworkCallSingleton.class, "instance", null);
        ReflectionHelpers.setStaticField(com.brivarex.upi.common.DeviceDetailsSingleton.class, "instance", null);
        ReflectionHelpers.setStaticField(com.galmerel.app.Helpers.UpiRequestHelper.class, "cachedDeviceResponse", null);

        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setImei("356938035643809");
        shadowOf(telephony).setSimSerialNumber(ICCID);
        shadowOf(telephony).setPhoneCount(1);
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(SUBSCRIPTION).setIccId(ICCID).setSimSlotIndex(0).buildSubscriptionInfo());
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);

        String session = Store.openSession(Store.user(PHONE));
        context.getSharedPreferences("com.galmerel.app", 0).edit().putString("mw.session", session).commit();
        context.getSharedPreferences("max_wholesale_pref", 0).edit().putString("user_meta", "{\"isUpiAllowed\":true}").commit();
        return context;
    }

    static <T extends Fragment> T awaitScreen(UpiActivity upi, Class<T> type) {
        MainLooper.await(() -> {
            Fragment f = upi.getSupportFragmentManager().findFragmentById(R.id.upi_frame);
            return type.isInstance(f) && f.getView() != null;
        });
        return type.cast(upi.getSupportFragmentManager().findFragmentById(R.id.upi_frame));
    }

    /** The NPCI library's PIN pad, once the app has asked for it. */
    static Activity awaitPinPad() {
        Intent[] started = new Intent[1];
        MainLooper.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(GetCredential.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(GetCredential.class, started[0]).setup().get();
    }

    /** Types each credential (by its subtype: MPIN, NMPIN, SMS) and submits. */
    static void enterPin(Activity pad, String... subtypesAndValues) {
        View root = pad.getWindow().getDecorView();
        for (int i = 0; i < subtypesAndValues.length; i += 2) {
            ((EditText) root.findViewWithTag(subtypesAndValues[i])).setText(subtypesAndValues[i + 1]);
        }
        ViewGroup layout = (ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(layout.getChildCount() - 1).performClick();
    }

    /** The app's dialog whose title or message says this. */
    static Dialog awaitDialogSaying(String text) {
        MainLooper.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_title) != null
                    && (text.equals(((TextView) d.findViewById(R.id.dialog_title)).getText().toString())
                    || text.equals(((TextView) d.findViewById(R.id.dialog_message)).getText().toString()));
        });
        return ShadowDialog.getLatestDialog();
    }
}
