package com.galmerel.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.galmerel.app.Controllers.ForceUpdateActivity;
import com.galmerel.app.Controllers.Root.RootProtectActivity;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DeepLinkHandler;
import com.galmerel.app.model.json.PayData;

import java.io.File;
import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Launcher extends Activity {
    /**
     * Broadcasts the launcher install-shortcut intent pointing back at this activity, then records
     * shortcutCreated so onCreate does not request it again; commit writes synchronously, so the
     * flag is stored before onCreate continues.
     */
    private void createShortcut() {
        Intent shortcutIntent = new Intent(getApplicationContext(), Launcher.class);
        shortcutIntent.setAction("android.intent.action.MAIN");
        Intent addIntent = new Intent();
        addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
        addIntent.putExtra("android.intent.extra.shortcut.NAME", getString(R.string.app_name));
        addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher));
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);
        SharedPreferences.Editor prefsEditor = getSharedPreferences("com.galmerel.app", 0).edit();
        prefsEditor.putBoolean("shortcutCreated", true);
        prefsEditor.commit();
    }

    // A device built with test keys, or with an su binary on a usual system path, counts as rooted
    private static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Only existence is checked; the first path found ends the loop with true.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the UpiActivity request from onCreate; its result code and data are handed
        // straight back to whoever launched this activity, which then closes.
        if (requestCode == 5) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root check runs first, so a rooted device never reaches the shortcut, session or
        // payment steps.
        if (isRooted()) {
            startActivity(new Intent(this, RootProtectActivity.class));
            finish();
            return;
        }
        // The shortcut is requested only while the flag is missing or false, and createShortcut is
        // what sets it.
        if (!Boolean.valueOf(getSharedPreferences("com.galmerel.app", 0).getBoolean("shortcutCreated", false)).booleanValue()) {
            createShortcut();
        }
        DeepLinkHandler.handleDeepLink(this);
        // A missing or empty mw.session means no login; the user is sent to OTPLogin and nothing
        // below runs.
        if (getSharedPreferences("com.galmerel.app", 0).getString("mw.session", "").equals("")) {
            startActivity(new Intent(this, OTPLogin.class));
            finish();
            return;
        }
        // The version check runs only when version data exists and carries a deprecation
        // timestamp.
        if (!(AppPreferences.getAppVersionData() == null || AppPreferences.getAppVersionData().getDepricatedSince() == null)) {
            SimpleDateFormat timeStampFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            timeStampFormatter.setTimeZone(TimeZone.getTimeZone("IST"));
            Date date1 = null;
            try {
                date1 = timeStampFormatter.parse(AppPreferences.getAppVersionData().getDepricatedSince());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Integer division truncates toward zero, so the day count turns negative only once at
            // least a full day has passed: deprecated 36 hours ago gives -129600000 / 86400000 =
            // -1 and forces the update, while 12 hours ago gives 0 and does not.
            Date date2 = new Date();
            // Force an update once the deprecation date has passed
            if ((date1.getTime() - date2.getTime()) / 86400000 < 0) {
                Intent intent = new Intent(this, ForceUpdateActivity.class);
                intent.putExtra("versionControl", "hardUpdate");
                // Clearing the task and calling finishAffinity leaves only the update screen, so
                // back cannot return into the app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finishAffinity();
                return;
            }
        }
        Intent bIntent = new Intent(this, BaseActivity.class);
        try {
            Uri payData = getIntent().getData();
            // Every condition must hold: a hierarchical URI with scheme upi and host pay, launch
            // flags other than exactly 269516800, and user metadata that allows UPI; otherwise the
            // launch falls through to BaseActivity.
            if (payData != null && payData.isHierarchical() && payData.getScheme().equals("upi") && payData.getHost().equals("pay") && getIntent().getFlags() != 269516800 && AppPreferences.getUserMeta() != null && AppPreferences.getUserMeta().isUpiAllowed()) {
                Intent bpIntent = new Intent(this, UpiActivity.class);
                // Each field is the raw query parameter, null when the link leaves it out;
                // raw_pay_data also keeps the whole URI as text.
                PayData payData1 = new PayData(payData.getQueryParameter("pa"), payData.getQueryParameter("pn"),
                        payData.getQueryParameter("tn"), payData.getQueryParameter("am"),
                        payData.getQueryParameter("mc"), payData.getQueryParameter("tid"),
                        payData.getQueryParameter("tr"));
                bpIntent.putExtra("upi_share", true);
                bpIntent.putExtra("pay_amount", payData1.getAmount());
                bpIntent.putExtra("merchant_code", payData1.getMerchantCode());
                bpIntent.putExtra("pay_name", payData1.getName());
                bpIntent.putExtra("note", payData1.getNote());
                bpIntent.putExtra("transaction_id", payData1.getTransactionId());
                bpIntent.putExtra("transaction_ref", payData1.getTransactionRef());
                bpIntent.putExtra("vpa", payData1.getVpa());
                bpIntent.putExtra("raw_pay_data", payData.toString());
                // No finishAffinity here, so this activity stays alive for onActivityResult to
                // relay the payment result.
                startActivityForResult(bpIntent, 5);
                return;
            }
            startActivity(bIntent);
            finishAffinity();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
