/*
 * Static helpers that format money, dates and text, convert dp and sp to pixels, read a session
 * cookie, hide the keyboard and detect dual SIMs. The date formatters parse one fixed timestamp
 * shape and build their text through dayName and monthName. They return an empty string when
 * parsing fails. hasMultipleSims uses the subscription service on API 22 and later and falls back
 * to SimInfoProvider below that. The class has no fields, so the methods share no state.
 */
package com.galmerel.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galmerel.app.ThisApplication;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class CommonUtils {
    /**
     * The pattern keeps no fraction digits, so the value is rounded half-even to a whole number
     * before the rupee sign and a space are prepended; 2.5 gives "₹ 2".
     */
    public static String formatRupees(double price) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        return "\u20B9 " + formatter.format(price);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values, where 1 is Sunday and 7 is Saturday; 1 and any value
     * outside 2 to 7 fall through to Sunday.
     */
    public static String dayName(int day){
        if (day == 2){
            return "Monday";
        }
        else if(day == 3){
            return "Tuesday";
        }
        else if(day == 4){
            return "Wednesday";
        }
        else if(day == 5){
            return "Thursday";
        }
        else if(day == 6){
            return "Friday";
        }
        else if(day == 7){
            return "Saturday";
        }
        else{
            return "Sunday";
        }

    }

    /**
     * Reads the text in the zone named IST, with the trailing Z taken as a literal. It then
     * renders it in the device's default zone as "Day, dd-Mon, hh:mm" followed by am or pm with no
     * space.
     */
    public static String formatDateTime(String dateFrom){
        String returnString = "";
        try {
            String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("IST"));
            Date dd = formatter.parse(dateFrom);
            Calendar fromDate = Calendar.getInstance();
            fromDate.setTime(dd);
            returnString = returnString + "" + dayName(fromDate.get(Calendar.DAY_OF_WEEK)) + ", ";
            if(fromDate.get(Calendar.DAY_OF_MONTH) < 10){
                returnString = returnString + "0";
            }
            returnString += fromDate.get(Calendar.DAY_OF_MONTH) + "-" + monthName(fromDate.get(Calendar.MONTH)) + ", ";
            // Twelve-hour clock: hours 0 to 9 get a leading zero, 10 to 12 print as they are, 13
            // to 21 become 01 to 09, and 22 to 23 become 10 to 11. For example, 15 gives 03, and
            // midnight stays 00.
            if(fromDate.get(Calendar.HOUR_OF_DAY) < 10){
                returnString += ("0" + fromDate.get(Calendar.HOUR_OF_DAY) + ":");
            }
            else if(fromDate.get(Calendar.HOUR_OF_DAY) <= 12){
                returnString += ("" + fromDate.get(Calendar.HOUR_OF_DAY) + ":");
            }
            else{
                if(fromDate.get(Calendar.HOUR_OF_DAY) < 22){
                    returnString += ("0" + (fromDate.get(Calendar.HOUR_OF_DAY) - 12) + ":");
                }
                else{
                    returnString += ( (fromDate.get(Calendar.HOUR_OF_DAY) - 12) + ":");
                }
            }

            if(fromDate.get(Calendar.MINUTE) < 10){
                returnString += ("0" + fromDate.get(Calendar.MINUTE));
            }
            else{
                returnString += (fromDate.get(Calendar.MINUTE));
            }
            // Hour 12 counts as pm and hour 0 as am.
            if(fromDate.get(Calendar.HOUR_OF_DAY) < 12){
                returnString += "am";
            }
            else{
                returnString += "pm";
            }
        }
        catch (Exception e){

        }
        // Parsing is the only step that throws, and it runs before anything is appended, so
        // unparseable or null input yields an empty string.
        return returnString;
    }

    /**
     * Parses the same way as formatDateTime and renders a zero-padded day, the short month name, a
     * comma and the year; failures give an empty string.
     */
    public static String formatDate(String dateFrom){
        String returnString = "";
        try {
            String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("IST"));
            Date dd = formatter.parse(dateFrom);
            Calendar fromDate = Calendar.getInstance();
            fromDate.setTime(dd);
            if(fromDate.get(Calendar.DAY_OF_MONTH) < 10){
                returnString = returnString + "0";
            }
            returnString += fromDate.get(Calendar.DAY_OF_MONTH) + " " + monthName(fromDate.get(Calendar.MONTH)) + ", " + fromDate.get(Calendar.YEAR);

        }
        catch (Exception e){

        }
        return returnString;
    }

    /**
     * Takes the zero-based Calendar.MONTH value; anything outside 0 to 10, including 11, returns
     * Dec.
     */
    public static String monthName(int month){
        if(month == 0){
            return "Jan";
        }
        else if(month == 1){
            return "Feb";
        }
        else if(month == 2){
            return "Mar";
        }
        else if(month == 3){
            return "Apr";
        }
        else if(month == 4){
            return "May";
        }
        else if(month == 5){
            return "Jun";
        }
        else if(month == 6){
            return "Jul";
        }
        else if(month == 7){
            return "Aug";
        }
        else if(month == 8){
            return "Sep";
        }
        else if(month == 9){
            return "Oct";
        }
        else if(month == 10){
            return "Nov";
        }
        return "Dec";
    }

    /**
     * Scales by the display density of the application context and adds 0.5 so the cast rounds
     * positive values; 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
     */
    public static int dpToPx(float dp){
        return (int) (dp * ThisApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Unlike dpToPx, this follows the user's font scale and truncates toward zero instead of
     * rounding.
     */
    public static int spToPx(float sp, Context ctx) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics());
    }

    /**
     * Splits the header on semicolons, maps each name to its value and returns the connect.sid
     * value, or null when there is no such pair; a repeated name keeps its last value.
     */
    public static String getSessionId(String cookie){
        String[] parts = cookie.split(";");
        HashMap<String , String> cookieMap = new HashMap<>();
        // Only the text between the first and second "=" is kept as the value. The key is
        // trimmed, so "a=1; connect.sid=x" stores the key "connect.sid", which the lookup
        // matches.
        for(String part : parts){
            if(part.contains("=")){
                cookieMap.put(part.split("=")[0].trim(), part.split("=")[1]);
            }
        }
        return cookieMap.get("connect.sid");
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Unlike hideKeyboard, this uses the given view's window token, and it does nothing when the
     * input method service is unavailable.
     */
    public static void hideKeyboardForView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm!=null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * On API 23 and later, READ_PHONE_STATE is checked first; without it a toast is shown and
     * false is returned. Otherwise true means more than one active subscription, and a null list
     * counts as none.
     */
    public static boolean hasMultipleSims(Context context){
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager mSubscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast("Unable to detect sim. Permission denied.");
                return  false;
            }
            List<SubscriptionInfo> subscriptions = mSubscriptionManager.getActiveSubscriptionInfoList();
            return (subscriptions != null && subscriptions.size() > 1);
        }
        else {
            // Below API 22 the cached SimInfoProvider answer is used: true only when both slots
            // reported a ready SIM.
            return SimInfoProvider.getInstance(context).areBothSimsReady();
        }
    }

    /**
     * Unboxes f and substitutes defaultValue for null; intOrDefault below does the same for
     * Integer.
     */
    public static float floatOrDefault(Float f, float defaultValue){
        if(f == null){
            return  defaultValue;
        }
        return f;
    }

    public static int intOrDefault(Integer f, int defaultValue){
        if(f == null){
            return  defaultValue;
        }
        return f;
    }

    /**
     * Hands the URL to whatever activity can view it; the string is parsed as given, with no
     * scheme added.
     */
    public static void openUrl(Activity activity, String url){
        Uri uri = Uri.parse(url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(browserIntent);
    }

    /**
     * Uses four bands: below 1000, two decimals (5 gives 5.00); below a million, Indian-style
     * grouping; below ten million, lakhs to two decimals; above that, crores.
     */
    public static String formatIndianAmountFloat(float amount){
        if(amount < 1000){
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            return  decimalFormat.format(amount);
        }
        else if(amount < 1000000){
            // ",##" groups the thousands part in pairs and "000" pads the remainder. So 123456
            // splits into 123 and 456 and prints 1,23,456, while 12005 prints 12,005.
            DecimalFormat decimalFormat1 = new DecimalFormat(",##");
            int thousands = (int)(Math.rint(amount) / 1000);
            // The amount is rounded half-even to a whole number before it is split, so 1999.6
            // gives "2,000".
            float hundreds = (float)(Math.rint(amount) % 1000);
            DecimalFormat decimalFormat2 = new DecimalFormat("000");
            return decimalFormat1.format(thousands) + "," + decimalFormat2.format(hundreds);
        }
        else if(amount < 10000000){
            DecimalFormat decimalFormat1 = new DecimalFormat("#.##");
            // Shows up to two decimals with trailing zeros dropped: 1234567 gives 12.35 Lacs and
            // 2500000 gives 25 Lacs.
            return decimalFormat1.format(amount / 100000) + " Lacs";
        }
        else {
            DecimalFormat decimalFormat1 = new DecimalFormat("#.##");
            // 12345678 divided by ten million is about 1.2346, shown as 1.23 Cr.
            return decimalFormat1.format(amount/10000000) + " Cr.";
        }
    }

    /**
     * Works like formatIndianAmountFloat but without decimals; negative amounts take the first
     * band, and both bands under 1000 print the plain integer.
     */
    public static String formatIndianAmountInt(int amount){
        String returnText = "";
        if(amount < 300){
            DecimalFormat decimalFormat1 = new DecimalFormat("#");
            returnText = decimalFormat1.format(amount);
        }
        else if(amount < 1000){
            DecimalFormat decimalFormat1 = new DecimalFormat("###");
            returnText = decimalFormat1.format(amount);
        }
        else if(amount < 1000000){
            DecimalFormat decimalFormat1 = new DecimalFormat(",##");
            int thousands = (int)(amount / 1000);
            // Integer division and remainder split the value exactly; 45009 gives 45 and 9,
            // printed as 45,009.
            int hundreds = (int)(amount % 1000);
            DecimalFormat decimalFormat2 = new DecimalFormat("000");
            returnText = decimalFormat1.format(thousands) + "," + decimalFormat2.format(hundreds);
        }
        else if(amount < 10000000){
            DecimalFormat decimalFormat1 = new DecimalFormat("#");
            // The "#" pattern rounds half-even to a whole number, so 1250000 gives 12.5 and prints
            // 12 Lacs.
            returnText = decimalFormat1.format(amount / 100000.0f) + " Lacs";
        }
        else {
            DecimalFormat decimalFormat1 = new DecimalFormat("#");
            // Crores use the same whole-number rounding: 25000000 gives 2.5 and prints 2 Cr.
            returnText = decimalFormat1.format(amount / 10000000.0f) + " Cr.";
        }
        return  returnText;
    }

    /**
     * Builds chars lowercase letters from a to z. The seed comes from the clock, so calls in the
     * same millisecond return the same string. Zero or negative chars give an empty string.
     */
    public static String randomLetters(int chars){
        Random random = new Random(System.currentTimeMillis());

        String text = "";
        for(int i = 0; i < chars; i++) {
            text += (char) (97 + random.nextInt(26));
        }
        return text;
    }

    public static String toTitleCase(String input) {
        if (input == null) {
            return null;
        }

        // titleNext is true at the start and after each whitespace character. The first
        // non-whitespace character of each word is title-cased and the rest are lowercased, so
        // "hELLO wORLD" becomes "Hello World".
        boolean titleNext = true;
        StringBuilder titleCase = new StringBuilder(input);
        int len = input.length();

        for (int i = 0; i < len; i++) {
            char ch = titleCase.charAt(i);
            if (titleNext) {
                if (!Character.isWhitespace(ch)) {
                    titleCase.setCharAt(i, Character.toTitleCase(ch));
                    titleNext = false;
                }
            } else if (Character.isWhitespace(ch)) {
                titleNext = true;
            }else {
                titleCase.setCharAt(i, Character.toLowerCase(ch));
            }
        }

        return titleCase.toString();
    }
}
