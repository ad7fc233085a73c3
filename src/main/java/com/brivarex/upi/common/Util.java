/*
 * The hashing path runs createHash through pbkdf2 and toHex to give a fixed-width hex key, which
 * SendSMS then hands to sendAppGenIdSMS. Both sendAppGenIdSMS overloads return an empty string on
 * any failure instead of throwing, so callers always get a String. getSimNo19 and isAirplaneModeOn
 * support SIM matching and pre-send checks. parseVolleyError turns a WWW-Authenticate header into
 * a small negative code. The PBKDF2 settings are public static fields, so changing one changes
 * every key derived afterwards.
 */
package com.brivarex.upi.common;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brivarex.upi.R;
import com.brivarex.upi.npciLib.Constant;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Provides some generic utility methods like computing the Transaction Id,
 * parsing the VolleyError, calling the SMS url, generating SMS content and hashing.
 *
 */

public class Util {


    public static boolean stopTransactionStatusChk = false;
    private static String TAG = "Util";
    /**
     * Public and mutable: changing the iteration count, algorithm or length changes every derived
     * key, so keys made before and after a change won't match.
     */
    public static int PBKDF2_ITERATIONS = 500;
    public static String PBKDF2_ALGORITHM = "PBKDF2WithHmacSHA1";
    /**
     * Key length in bytes; toHex renders twice as many hex characters, so 16 gives 32.
     */
    public static int HASH_BYTES = 16;



    /**
     * Generates the transaction id: the ME handler code followed by a random UUID,
     * upper-cased and concatenated without '-'.
     *
     * @return String object representing the transaction id
     */
    public static String generateTxnId() {
        UUID randomUUIDString = UUID.randomUUID();
        // The result is the handler code followed by 32 upper-case hex digits.
        String transactionID = Constant.ME_HANDLER_CODE +
                (randomUUIDString.toString().replace("-", "")).toUpperCase();
        return transactionID;
    }




    public static void callSms(Context context, String smsURL) {
        // A new RequestQueue is created per call, and both the response and any error are only
        // logged.
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = smsURL;
        LogUtil.info("Url ", "smsUrl : " + smsURL);
        // Request a string response from the provided URL.
        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.info("", "response : " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.info("", "That didn't work!");
            }
        });

        queue.add(stringRequest);

    }

    /**
     * The second argument is used as the salt, turned into bytes with the platform default
     * charset; SendSMS passes the mobile number here.
     */
    public static String createHash(char[] password, String smsEncKey) throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        // Hash the password, using smsEncKey as the salt
        byte[] hash = pbkdf2(password, smsEncKey.getBytes(), PBKDF2_ITERATIONS, HASH_BYTES);
        // toHex keeps leading zeros, so the output length is always 2 × HASH_BYTES.
        return  toHex(hash);
    }

    /**
     * Returns the first 19 characters, or "" when SimNo is null or shorter than 19, because
     * substring throws and the exception is caught. For example, a 20-character serial loses its
     * last character.
     */
    public static String getSimNo19(Context ctx, String SimNo) {

        try {
            return SimNo.substring(0, 19);
        } catch (Exception ex) {
            return "";
        }

    }


    public static boolean isAirplaneModeOn(Context context) {

        // Reads the global setting, treating a missing value as 0 (off).
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }


    /**
     * Returns content + " #!" + a hash that SMSHashingUtil computes from the device IMEI
     * concatenated with the SIM serial, and from appGenId. Any failure returns "" rather than
     * throwing.
     */
    public static String sendAppGenIdSMS(String content, String key, Context ctx, String appGenId) {

        try {
            CryptLib _crypt = new CryptLib();
            String organisation_name = ctx.getResources().getString(R.string.sdk_caution_sms);
            try {
                String orgMessage = DeviceDetailsSingleton.getInstance().getSystemIMEI() + DeviceDetailsSingleton.getInstance()

                        .getSystemSimserial();

                String hash_key = SMSHashingUtil.generateStorngdHash(orgMessage, appGenId);
                // Example: content "ABC" with hash H gives "ABC #!H".
                String smsContent = (content) + " #!" + hash_key ;
                LogUtil.info("OrigValue : ", "payload : " + smsContent);


                return smsContent;
            } catch (Exception e) {
                return "";
            }
        } catch (
                Exception e) {
            return "";
        }
    }


    /**
     * Builds key + " " + the sdk_caution_sms text + "!" + a URL-encoded tail. The tail is the
     * Base64 ciphertext of smsJson under saltedEncKey, then "!", then an MD5.
     */
    public static String sendAppGenIdSMS(String smsJson, String key, String saltedEncKey, String appGenId, Context ctx) {

        try {
            CryptLib _crypt = new CryptLib();
            String organisation_name = ctx.getResources().getString(R.string.sdk_caution_sms);
            try {
                String orgMessage = smsJson + organisation_name;
                // The MD5 covers the plaintext with the resource text appended, not the
                // ciphertext.
                String hash_key = HashGeneratorUtils.generateMD5(orgMessage);
                // NO_WRAP keeps the Base64 on one line. URL encoding then escapes '+', '/', '='
                // and '!' in the tail.
                smsJson = key + " " + organisation_name + "!" + URLEncoder.encode(Base64.encodeToString(_crypt.encrypt(smsJson.getBytes(), saltedEncKey.getBytes())
                        , Base64.NO_WRAP) + "!" + hash_key, "utf-8");
                LogUtil.info("Message Content",smsJson + ":Length" + smsJson.length());
                return smsJson;
            } catch (UnsupportedEncodingException e) {
                LogUtil.printException(e);
                return "";
            } catch (Exception e) {
                LogUtil.printException(e);
                return "";
            }
        } catch (
                Exception e) {
            LogUtil.printObject(e);
            return "";
        }
    }

    /**
     * Computes the PBKDF2 hash of a password.
     *
     * @param password   the password to hash.
     * @param salt       the salt
     * @param iterations the iteration count (slowness factor)
     * @param bytes      the length of the hash to compute in bytes
     * @return  the PBDKF2 hash of the password
     */
    private static byte[] pbkdf2(char[] password, byte[] salt, int iterations, int bytes)
            throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        // PBEKeySpec takes the key length in bits, hence bytes * 8.
        PBEKeySpec spec = new PBEKeySpec(password, salt, iterations, bytes * 8);
        SecretKeyFactory skf = SecretKeyFactory.getInstance(PBKDF2_ALGORITHM);
        return skf.generateSecret(spec).getEncoded();
    }


    private static String toHex(byte[] array) {
        // Signum 1 reads the bytes as an unsigned number, but toString(16) drops leading zero
        // digits.
        BigInteger bi = new BigInteger(1, array);
        String hex = bi.toString(16);
        int paddingLength = (array.length * 2) - hex.length();
        if (paddingLength > 0) {
            // Restores the dropped zeros. For {0x00, 0x0a}, hex is "a" and padding is 3, so "%03d"
            // of 0 gives "000" and the result is "000a".
            return String.format("%0" + paddingLength + "d", 0) + hex;
        } else {
            return hex;
        }
    }


    /**
     * Maps the WWW-Authenticate header of a failed request to an internal error code.
     */
    public static int parseVolleyError(VolleyError volleyError) {
        // Returns -7 when there is no network response, when the status equals SERVICE_UNAVAILABLE
        // or when the header is absent.
        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode != AppConstants.SERVICE_UNAVAILABLE && volleyError.networkResponse.headers.get("WWW-Authenticate") != null) {
            LogUtil.info(TAG, "volleyError : " + volleyError.networkResponse.headers.get("WWW-Authenticate"));
            volleyError.networkResponse.headers.get("WWW-Authenticate");
            // Example: the header 'Bearer error="invalid_token", error_description="Invalid
            // refresh token"' splits into two pieces. The first yields "invalid_token" and the
            // second the description, giving -3.
            String[] headers = volleyError.networkResponse.headers.get("WWW-Authenticate").split(",");
            String error = "", errorHeaderDescription = "";
            for (String header : headers) {
                // e.g. error="invalid_token",error_description="Invalid access token:..."

                header.trim();
                LogUtil.info(TAG, "header : -" + header);
                // A piece holding error_description does not contain "error=", so the two branches
                // never both match one piece.
                if (header.contains("error=")) {
                    header = header.replace("\"", "");
                    LogUtil.info(TAG, "Post Replace : " + header);
                    // Takes only the text between the first and second '='.
                    error = header.split("=")[1];


                } else if (header.contains("error_description")) {
                    header = header.replace("\"", "");
                    LogUtil.info(TAG, "Post Replace : " + header);
                    errorHeaderDescription = header.split("=")[1];

                }

            }
            LogUtil.info(TAG, "error : " + error);
            LogUtil.info(TAG, "errorHeaderDescription : " + errorHeaderDescription);
            // Mapping: unauthorized gives -6 for "No client" descriptions, else -2. invalid_token
            // gives -3 for a bad refresh token, else -1. invalid_grant gives -3, invalid_client
            // -6, and anything else -2.
            if (error.equals(AppConstants.UN_AUTHORIZED)) {
                if (errorHeaderDescription.contains("No client")) {
                    return -6;
                } else
                    return -2;

            } else if (error.equals("invalid_token")) {


                if (errorHeaderDescription.contains("Invalid refresh token")) {

                    return -3;
                } else
                    return -1;

            } else if (error.equals("invalid_grant")) {
                return -3;
            } else if (error.equals("invalid_client")) {
                return -6;
            } else {
                return -2;
            }
        } else {
            return -7;
        }
    }




}
