/*
 * Persists app settings, user details, FCM tokens and cached server objects in SharedPreferences
 * through static methods that each look up the application context from ThisApplication. Scalar
 * values are stored directly, while model objects such as AppRelease, KycDocument, UserMetaData,
 * Address and CompaniesResult are turned into JSON with Gson on write and parsed back on read. For
 * those objects an empty stored string means nothing was saved. Writers use either commit, which
 * writes to disk synchronously on the calling thread, or apply, which updates memory at once and
 * writes in the background.
 */
package com.galmerel.app.Helpers;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.OrderPayment;
import com.galmerel.app.model.json.CompaniesResult;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.gst.KycDocument;
import com.galmerel.app.model.json.appinfo.AppRelease;
import com.galmerel.app.model.json.vpa.UpiResponse;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Static accessors over SharedPreferences. Most keys live in "max_wholesale_pref", and the FCM
 * token pair lives in "com.galmerel.app". Getters return defaults when a key has never been
 * written.
 */
public class AppPreferences {

    public static void setThemeMode(int n) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putInt("theme_mode", n).apply();
    }

    /**
     * Returns AppCompatDelegate.MODE_NIGHT_NO until setThemeMode has written a value, so night
     * mode is off on a fresh install.
     */
    public static int getThemeMode() {
        Context ctx = ThisApplication.getAppContext();
        return ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void setPhoneNo(String phoneNo) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("phone_no", phoneNo).commit();
    }

    /**
     * A missing key reads as "" and, like a value made only of whitespace, is turned into null, so
     * callers need only a null check. For example "   " gives null, while " abc " is returned with
     * its spaces kept.
     */
    public static String getPhoneNo() {
        Context ctx = ThisApplication.getAppContext();
        String phoneNo = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("phone_no", "");
        if (phoneNo.trim().equals("")) {
            return null;
        }
        return phoneNo;
    }

    // the language is stored under an empty key
    public static void setLanguage(String language) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("", language).commit();
    }

    /**
     * Falls back to "en" when no language has been saved.
     */
    public static String getLanguage() {
        Context ctx = ThisApplication.getAppContext();
        String language = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("", "en");
        return language;
    }

    public static void setName(String name) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("name", name).commit();
    }

    /**
     * Follows the same rule as getPhoneNo: an unset or whitespace-only name comes back as null.
     */
    public static String getName() {
        Context ctx = ThisApplication.getAppContext();
        String name = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("name", "");
        if (name.trim().equals("")) {
            return null;
        }
        return name;
    }

    /**
     * Writes the "fcm_token" key in max_wholesale_pref, which is separate from the currentFCMToken
     * and oldFCMToken pair kept in the com.galmerel.app file. No code here copies values between
     * the two.
     */
    public static void setFcmToken(String token) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("fcm_token", token).commit();
    }

    /**
     * Returns null, not an empty string, when no token has been stored.
     */
    public static String getFcmToken() {
        Context ctx = ThisApplication.getAppContext();
        String token = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("fcm_token", null);
        return token;
    }

    /**
     * This class has no dedicated getter for invitee_firebase_id; getPref("invitee_firebase_id")
     * reads the same key in the same file.
     */
    public static void setInviteeFirebaseId(String id) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("invitee_firebase_id", id).commit();
    }

    /**
     * The old-token copy must run before the write below, since getCurrentFcmToken would otherwise
     * already return the new value. A blank current token leaves oldFCMToken as it was, so the
     * last non-blank token survives. The new token and a false currentFCMTokenUpdatedOnServer flag
     * go out in a single commit, so the flag is reset on every call, even when the same token is
     * written again.
     */
    public static void setCurrentFcmToken(String token) {
        // keep the previous token before it is replaced
        if (StringUtils.isNotBlank(getCurrentFcmToken())) {
            setOldFcmToken(getCurrentFcmToken());
        }

        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("com.galmerel.app", MODE_PRIVATE).edit()
            .putString("currentFCMToken", token)
            .putBoolean("currentFCMTokenUpdatedOnServer", false)
            .commit();
    }

    /**
     * Reads from the com.galmerel.app file, not max_wholesale_pref, and returns null when nothing
     * was set.
     */
    public static String getCurrentFcmToken() {
        Context ctx = ThisApplication.getAppContext();
        String token =
            ctx.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE)
                .getString("currentFCMToken", null);
        return token;
    }

    /**
     * Each call overwrites the earlier old token, so only one previous token is kept.
     */
    public static void setOldFcmToken(String token) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("com.galmerel.app", MODE_PRIVATE).edit().
            putString("oldFCMToken", token).commit();
    }

    public static String getOldFcmToken() {
        Context ctx = ThisApplication.getAppContext();
        String token =
            ctx.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE).getString(
                "oldFCMToken", null);
        return token;
    }

    /**
     * Serializes the whole AppRelease with Gson and stores it with apply, so the disk write may
     * finish after this method returns.
     */
    public static void setAppVersionData(AppRelease appRelease) {
        Gson gson = new Gson();
        String appVersionData = gson.toJson(appRelease);
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("app_version_data", appVersionData).apply();
    }

    /**
     * An empty stored value means nothing was saved and yields null. Otherwise the JSON is parsed
     * into a new AppRelease on every call, so changes to the returned object are not persisted
     * until setAppVersionData is called again.
     */
    public static AppRelease getAppVersionData() {
        Gson gson = new Gson();

        Context ctx = ThisApplication.getAppContext();
        String appVersionData = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("app_version_data", "");

        if (appVersionData.equals(""))
            return null;
        else {
            return gson.fromJson(appVersionData, AppRelease.class);
        }
    }

    public static void setCreditStatus(String creditStatusText) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("credit_status", creditStatusText).commit();
    }

    /**
     * Defaults to the text "Not Approved" when no status was stored; getAccountStatus below
     * defaults to "Pending" in the same way.
     */
    public static String getCreditStatus() {
        return ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("credit_status", "Not Approved");
    }

    public static void setAccountStatus(String accountStatus) {
        ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("account_status", accountStatus).commit();
    }

    public static String getAccountStatus() {
        return ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("account_status", "Pending");
    }

    /**
     * Stored as JSON under approval_request with apply; getApprovalRequest returns null while the
     * key is empty or missing.
     */
    public static void setApprovalRequest(KycDocument pendinigApprovalRequest) {
        Gson gson = new Gson();
        String approvalRequest = gson.toJson(pendinigApprovalRequest);

        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("approval_request", approvalRequest).apply();
    }

    public static KycDocument getApprovalRequest() {
        Gson gson = new Gson();

        Context ctx = ThisApplication.getAppContext();
        String approvalRequest = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("approval_request", "");

        if (approvalRequest.equals(""))
            return null;
        else {
            return gson.fromJson(approvalRequest, KycDocument.class);
        }
    }

    /**
     * Returns false until setUserAgreementAccepted(true) has been called.
     */
    public static boolean isUserAgreementAccepted() {
        return ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getBoolean("user_agreement_accepted", false);
    }

    public static void setUserAgreementAccepted(boolean value) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putBoolean("user_agreement_accepted", value).commit();
    }

    /**
     * Coordinates are kept as float entries, so the double returned is the stored float widened
     * back. When nothing was saved this returns 0, which cannot be told apart from a stored 0.
     */
    public static double getLat() {
        Context ctx = ThisApplication.getAppContext();
        double lat =
            ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getFloat("lat", 0);
        return lat;
    }

    /**
     * The cast narrows the double to float before storing, so digits beyond float precision are
     * dropped; setLng does the same.
     */
    public static void setLat(double lat) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putFloat("lat", (float) lat).apply();
    }

    public static double getLng() {
        Context ctx = ThisApplication.getAppContext();
        double lng =
            ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getFloat("lng", 0);
        return lng;
    }

    public static void setLng(double lng) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putFloat("lng", (float) lng).apply();
    }

    /**
     * The pay flag, amount and order number are three independent keys, each written with commit.
     * The amount and order number read back as null when unset, and the flag reads back as false.
     */
    public static void setMaxPayOrderPayment(boolean maxPayOrderPayment) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putBoolean("is_max_pay_order_payment", maxPayOrderPayment).commit();
    }

    public static boolean isMaxPayOrderPayment() {
        return ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getBoolean("is_max_pay_order_payment", false);
    }

    public static void setMaxPayOrderPaymentAmount(String maxPayOrderPaymentAmount) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("max_pay_order_payment_amount", maxPayOrderPaymentAmount).commit();
    }

    public static String getMaxPayOrderPaymentAmount() {
        return ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("max_pay_order_payment_amount", null);
    }

    public static void setMaxPayOrderPaymentOrderNumber(String orderNumber) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("max_pay_order_payment_order_number", orderNumber).commit();
    }

    public static String getMaxPayOrderPaymentOrderNumber() {
        return ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("max_pay_order_payment_order_number", null);
    }

    /**
     * The JSON is replaced by the output of AesCrypto.encrypt before it is stored, so
     * getUpiProfile has to decrypt it before parsing.
     */
    public static void setUpiProfile(UpiResponse upiProfile) {
        Gson gson = new Gson();
        String vpaUpiString = gson.toJson(upiProfile);
        try {
            vpaUpiString = com.galmerel.app.Helpers.AesCrypto.encrypt(vpaUpiString);
            DebugLog.logMessageWithTag("----ecrypted", vpaUpiString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("upi_profile", vpaUpiString).apply();
    }

    /**
     * Reverses setUpiProfile by decrypting and then parsing with Gson, and returns null when the
     * key is empty or missing. If decrypt throws, the stored text is passed to Gson unchanged.
     */
    public static UpiResponse getUpiProfile() {
        Gson gson = new Gson();

        Context ctx = ThisApplication.getAppContext();
        String vpaUpiString = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("upi_profile", "");

        if (vpaUpiString.equals(""))
            return null;
        else {
            try {
                DebugLog.logMessageWithTag("----ecrypted", vpaUpiString);
                vpaUpiString = com.galmerel.app.Helpers.AesCrypto.decrypt(vpaUpiString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return gson.fromJson(vpaUpiString, UpiResponse.class);
        }
    }

    /**
     * Stores the long as given; getDeliveredMessageDate returns 0 when nothing was saved.
     */
    public static void setDeliveredMessageDate(long t) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putLong("delivered_message_date", t).apply();
    }

    public static long getDeliveredMessageDate() {
        long time =
            ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getLong("delivered_message_date", 0);
        return time;
    }

    /**
     * Stored as JSON with apply; getUserMeta returns null until this has been called.
     */
    public static void setUserMeta(UserMetaData userMetaData) {
        Gson gson = new Gson();
        String metaString = gson.toJson(userMetaData);

        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("user_meta", metaString).apply();
    }

    public static UserMetaData getUserMeta() {
        Gson gson = new Gson();

        Context ctx = ThisApplication.getAppContext();
        String metaString = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("user_meta", "");

        if (metaString.equals(""))
            return null;
        else
            return gson.fromJson(metaString, UserMetaData.class);
    }

    /**
     * Parses the store_address JSON written by setStoreAddress, or returns null when the key is
     * empty or missing.
     */
    public static Address getStoreAddress() {
        Gson gson = new Gson();

        Context ctx = ThisApplication.getAppContext();
        String storeAddress = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("store_address", "");

        if (storeAddress.equals(""))
            return null;
        else
            return gson.fromJson(storeAddress, Address.class);
    }

    public static void setStoreAddress(Address storeAddress) {
        Gson gson = new Gson();
        String storeAddressString = gson.toJson(storeAddress);

        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("store_address", storeAddressString).apply();
    }

    /**
     * Reads any boolean key by name and defaults to false, so an unknown flag counts as unset.
     */
    public static boolean getFlag(String flag) {
        return ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getBoolean(flag, false);
    }

    /**
     * Always writes true, and no method here writes a flag back to false, so a flag stays set
     * until its key is removed.
     */
    public static void setFlag(String flag) {
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putBoolean(flag, true).apply();
    }

    /**
     * Stored under companies_request; getCompaniesRequest parses it back, or returns null when the
     * value is empty.
     */
    public static void setCompaniesRequest(CompaniesResult companiesResult) {
        Gson gson = new Gson();
        String appVersionData = gson.toJson(companiesResult);
        Context ctx = ThisApplication.getAppContext();
        ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString("companies_request", appVersionData).apply();
    }

    public static CompaniesResult getCompaniesRequest() {
        Gson gson = new Gson();

        Context ctx = ThisApplication.getAppContext();
        String appVersionData = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("companies_request", "");

        if (appVersionData.equals(""))
            return null;
        else {
            return gson.fromJson(appVersionData, CompaniesResult.class);
        }
    }

    public static void setShimmerEffect(boolean b) {
        ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putBoolean("shimmer_effect", b).apply();
    }

    /**
     * Defaults to true, unlike every other boolean getter in this class, so the shimmer effect is
     * on until setShimmerEffect(false) is stored.
     */
    public static boolean isShimmerEffect() {
        return ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getBoolean("shimmer_effect", true);
    }


    /**
     * Stores identifier as the value under the key id. getPref(id) reads it back and returns ""
     * when the key is absent.
     */
    public static void putPref(String identifier, String id) {
        ThisApplication.getAppContext().getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).edit().putString(id, identifier).commit();
    }

    /**
     * Deletes every entry whose key starts with l2_catalog, l3_catalog or promo and leaves all
     * other keys alone. Removals are queued on one editor while the map from getAll is iterated,
     * and they take effect together at apply.
     */
    public static void clearCatalogCache() {
        Context ctx = ThisApplication.getAppContext();

        SharedPreferences prefs = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Map<String, ?> allEntries = prefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (entry.getKey().startsWith("l2_catalog")
                || entry.getKey().startsWith("l3_catalog")
                || entry.getKey().startsWith("promo")) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    /**
     * Parses the pay_queue JSON list of OrderPayment and returns true at the first entry whose
     * order number equals orderNumber. An empty or missing queue returns false. For example, a
     * queue holding orders "A" and "B" gives true for "B" and false for "C".
     */
    public static boolean hasOrderInPayQueue(String orderNumber) {
        Context ctx = ThisApplication.getAppContext();
        String payQueuSerialized = ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString("pay_queue", "");

        if (!payQueuSerialized.equals("")) {
            ArrayList<OrderPayment> payQueue = new ArrayList<>();
            Gson gson = new Gson();
            // The TypeToken subclass carries the generic ArrayList<OrderPayment> type past
            // erasure, so Gson builds OrderPayment elements rather than generic maps.
            payQueue = gson.fromJson(payQueuSerialized, new TypeToken<ArrayList<OrderPayment>>() {
            }.getType());
            for (int i = 0; i < payQueue.size(); i++) {
                OrderPayment orderPayment = payQueue.get(i);
                if (orderPayment.getOrder().getOrder_number().equals(orderNumber)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Stores the time as given; getStopScreenTimerUpi returns 0 when it is unset.
     */
    public static void setStopScreenTimerUpi(long time) {
        ThisApplication.getAppContext()
            .getSharedPreferences("max_wholesale_pref", MODE_PRIVATE)
            .edit()
            .putLong("stop_screen_timer_upi", time)
            .apply();
    }

    public static long getStopScreenTimerUpi() {
        return ThisApplication.getAppContext()
            .getSharedPreferences("max_wholesale_pref", MODE_PRIVATE)
            .getLong("stop_screen_timer_upi", 0);
    }

    /**
     * The default is the empty string, not null, so callers test for "" rather than null.
     */
    public static String getPref(String id) {
        Context ctx = ThisApplication.getAppContext();
        return ctx.getSharedPreferences("max_wholesale_pref", MODE_PRIVATE).getString(id, "");
    }
}
