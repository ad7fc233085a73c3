/*
 * Runs as a short-lived activity that sends one verification SMS to a gateway number and hands the
 * outcome back to its caller through setResult. onCreate reads the extras and rejects two cases
 * early: airplane mode returns "AM01" and a missing appGenId returns "AG0". Otherwise it derives a
 * PBKDF2 key from smsEncKey and mobileNumber, then routes to dualSimSMS when simNo looks like a
 * full SIM serial, or to sendSMSMethod to pick a subscription by slot. Every send path builds the
 * body with Util.sendAppGenIdSMS, and where sendPendingIntent is passed, SentReceiver later turns
 * the radio result into "S" or "F". The chosen SIM pair is recorded both in the "SIMSTATE"
 * preferences file and in SharedPreferenceHelper.
 */
package com.brivarex.upi.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.models.request.CommonResponse;
import com.brivarex.upi.data.remote.NetworkCallSingleton;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SendSMS extends Activity {
    String[] arr1;
    String[] arr2;
    /**
     * Filled in onCreate from DeviceDetailsSingleton. If one of those calls throws, the flags not
     * yet read keep their default false, which pushes sendSMSMethod into its fallback branch.
     */
    boolean isDualSIM;
    boolean isSIM1Ready;
    boolean isSIM2Ready;
    /**
     * Broadcast action shared by sendPendingIntent and the filter sendBroadcastReceiver is
     * registered with. Both must use the same string for send results to arrive.
     */
    String SENT;
    String DELIVERED;
    /**
     * Created in onCreate before any send path runs, so every SMS sent with it reports back to
     * sendBroadcastReceiver.
     */
    PendingIntent sendPendingIntent;
    /**
     * Registered in onCreate and unregistered in onStop.
     */
    BroadcastReceiver sendBroadcastReceiver = new SentReceiver();
    /**
     * Hex PBKDF2 output from Util.createHash. It stays null if hashing throws, and the send paths
     * then receive null as the key.
     */
    private String saltedEncKey;
    String carrireName1, carrireName2, appGenId, mobileNumber, pspRefNo;
    /**
     * When true, sendSMS and sendSMSDualSim skip the radio. They instead post "91" + mobileNumber
     * + "|" + appGenId through byPassGateWay and answer "S" on a successful reply.
     */
    boolean forTesting = false;


    /**
     * Formats the current time as a 14-digit month-first stamp (MMddyyyyHHmmss) in the default
     * time zone.
     */
    private String getTransactionId() {

        SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyyHHmmss");
        Date date = new Date();
        return formatter.format(date);


    }

    /**
     * Receives the SENT broadcast fired through sendPendingIntent once the platform has tried to
     * send the message.
     */
    public class SentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getResultCode carries the outcome the platform attached when firing the
            // PendingIntent.
            switch (getResultCode()) {
                case Activity.RESULT_OK:

                    response("S");
                    break;
                // These four radio failures all map to "F".
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                case SmsManager.RESULT_ERROR_NULL_PDU:
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    response("F");
                    break;
                // Any other code is ignored, so the activity stays open and no result is delivered
                // for it.
                default:
                    break;
            }

        }
    }

    /**
     * Always reports RESULT_OK. The real outcome travels in the "smsStatus" extra ("S", "F",
     * "AM01" or "AG0" in this class), and finish closes the activity so the caller sees this
     * status.
     */
    private void response(String status) {
        Intent result = new Intent();
        Bundle resBundle = new Bundle();
        resBundle.putString("smsStatus", status);
        result.putExtras(resBundle);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Sends through the subscription whose ICCID matches simNo, comparing either the whole value
     * ignoring case or only the first 19 characters. For example, a stored 20-character serial
     * still matches a subscription that reports the same first 19 characters.
     */
    public void dualSimSMS(String gatewayNo, String content, String smsEncKey, String simNo) {
        try {
            // The status for this serial is recorded first. It is overwritten with "D1S1" only
            // when no subscription matches or an exception occurs.
            String state = DeviceDetailsSingleton.getInstance().getSystemSimserial_status(simNo);
            SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
            pref.edit().putString("SIMSTATE", state).commit();
            SharedPreferenceHelper.getInstance().setSimStatePair(state);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Only indexes 0 and 1 of this list are checked. With a single active subscription
                // and no match at index 0, get(1) throws and control moves to the catch block.
                List<SubscriptionInfo> subInfoList = SubscriptionManager.from(this).getActiveSubscriptionInfoList();
                SmsManager smsManager;
                String message;

                if (subInfoList.get(0).getIccId().equalsIgnoreCase(simNo) || Util.getSimNo19(this, subInfoList.get(0).getIccId()).equalsIgnoreCase(Util.getSimNo19(this, simNo))) {
                    smsManager = SmsManager.getSmsManagerForSubscriptionId(subInfoList.get(0).getSubscriptionId());
                    message = Util.sendAppGenIdSMS(content, smsEncKey, this, appGenId);
                } else if (subInfoList.get(1).getIccId().equalsIgnoreCase(simNo) || Util.getSimNo19(this, subInfoList.get(1).getIccId()).equalsIgnoreCase(Util.getSimNo19(this, simNo))) {
                    smsManager = SmsManager.getSmsManagerForSubscriptionId(subInfoList.get(1).getSubscriptionId());
                    message = Util.sendAppGenIdSMS(content, smsEncKey, this, appGenId);
                } else {
                    // SIM not matched: fall back to the default SMS manager
                    pref.edit().putString("SIMSTATE", "D1S1").commit();
                    SharedPreferenceHelper.getInstance().setSimStatePair("D1S1");
                    // Unmatched serials fall back to the platform's default SMS subscription.
                    smsManager = SmsManager.getDefault();
                    message = Util.sendAppGenIdSMS(content, smsEncKey, this, appGenId);
                }
                // sendPendingIntent makes SentReceiver finish the activity with "S" or "F".
                smsManager.sendTextMessage(gatewayNo, null, message, sendPendingIntent, null);


            } else {
                // Below Android 5.1 there is no per-subscription SmsManager, so the default one is
                // used.
                pref.edit().putString("SIMSTATE", "D1S1").commit();
                SharedPreferenceHelper.getInstance().setSimStatePair("D1S1");
                SmsManager smsManager = SmsManager.getDefault();
                // No sent intent is passed here, so SentReceiver is not triggered by this send.
                smsManager.sendTextMessage(gatewayNo, null, Util.sendAppGenIdSMS(content, smsEncKey, this, appGenId), null, null);
            }
        } catch (Exception e) {
            // Any failure above, such as a null subscription list or a missing second entry, ends
            // here. The state is reset to "D1S1" and the message is sent on the default
            // subscription with the sent intent.
            SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
            pref.edit().putString("SIMSTATE", "D1S1").commit();
            SharedPreferenceHelper.getInstance().setSimStatePair("D1S1");
            SmsManager smsManager = null;
            smsManager = SmsManager.getDefault();


            try {

                // A failure on this send is swallowed, leaving the activity open without a result.
                smsManager.sendTextMessage(gatewayNo, null, Util.sendAppGenIdSMS(content, smsEncKey, this, appGenId), sendPendingIntent, null);
            } catch (Exception e1) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // All three reads share one try, so an exception stops the later flags from being
            // read.
            isSIM1Ready = DeviceDetailsSingleton.getInstance().isSimOneReady();
            isSIM2Ready = DeviceDetailsSingleton.getInstance().isSimTwoReady();
            isDualSIM = DeviceDetailsSingleton.getInstance().isDualSimDevice();
        } catch (Exception e) {
        }

        // Only SENT is registered for; no receiver listens for DELIVERED.
        SENT = "SMS_SENT";
        DELIVERED = "SMS_DELIVERED";

        // Registration happens before the airplane-mode and appGenId checks, so it also occurs on
        // runs that return early.
        sendPendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(SENT), 0);
        registerReceiver(sendBroadcastReceiver, new IntentFilter(SENT));
        Intent intent = getIntent();
        // All inputs come from the launching Intent's extras: slot, simNo, smsGateWayNo,
        // smsContent, smsEncKey, appGenId and mobileNumber.
        Bundle bundle = intent.getExtras();
        String slot = bundle.getString("slot");
        String simNo = bundle.getString("simNo");
        String smsGateWayNo = bundle.getString("smsGateWayNo");
        String smsContent = bundle.getString("smsContent");
        String smsEncKey = bundle.getString("smsEncKey");
        appGenId = bundle.getString("appGenId");
        mobileNumber = bundle.getString("mobileNumber");

        // Airplane mode is checked before hashing, so no radio send is attempted and the caller
        // gets "AM01".
        if (Util.isAirplaneModeOn(getApplicationContext())) {
            response("AM01");
            return;
        }
        if (!TextUtils.isEmpty(appGenId)) {

            try {
                // smsEncKey is the PBKDF2 password and mobileNumber the salt. The result is 32 hex
                // characters (16 bytes).
                saltedEncKey = Util.createHash(smsEncKey.toCharArray(), mobileNumber);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
            // Values of at least 18 characters are treated as a SIM serial and matched by ICCID.
            // Anything shorter goes to slot-based selection.
            if (simNo != "" && simNo != null && simNo.length() >= 18)
                dualSimSMS(smsGateWayNo, smsContent, saltedEncKey, simNo);
            else
                sendSMSMethod(smsGateWayNo, smsContent, saltedEncKey, slot);
        } else {
            // Without an appGenId no message is sent and "AG0" is returned.
            response("AG0");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // A second unregister throws, and the exception is swallowed. After this point, a sent
            // result that arrives later is no longer received.
            unregisterReceiver(sendBroadcastReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Sends on one subscription id, or in test mode calls the bypass service instead; the id
     * parameter is not read.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void sendSMS(String toAddress, String message, String saltedEncKey, int simID, int id) {
        try {
            SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(simID);

            String message1 = Util.sendAppGenIdSMS(message, saltedEncKey, SendSMS.this, appGenId);
            if (forTesting) {
                // Bypass payload: the prefix "91", the mobile number, then appGenId after a '|'.
                String msgValues = "91" + mobileNumber + "|" + appGenId;
                NetworkCallSingleton.getInstance().getCallApi().byPassGateWay(msgValues, new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse response) {

                        SendSMS.this.response("S");

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed bypass call is only logged, so the activity stays open without
                        // a result.
                        LogUtil.printException(error);

                    }
                });
            } else {
                smsManager.sendTextMessage(toAddress, null, message1, sendPendingIntent, null);
            }

        } catch (Exception ex) {
            // Exceptions are printed but no response is sent.
            ex.printStackTrace();
        }
    }


    /**
     * Same flow as sendSMS, but it also queries the active subscription list. Exceptions anywhere
     * are swallowed without a response.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void sendSMSDualSim(String toAddress, String message, String saltedEncKey, int simID, int id) {
        try {
            SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(simID);
            SubscriptionManager sManager = SubscriptionManager.from(this);
            List<SubscriptionInfo> localList = sManager.getActiveSubscriptionInfoList();

            try {
                String mSubscriberId = localList.get(id).getIccId();
                TelephonyManager telemamanger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String getSimSerialNumber = telemamanger.getDeviceId(id);
            } catch (Exception e) {
                TelephonyManager telemamanger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String getSimSerialNumber = telemamanger.getSimSerialNumber();

            }

            String message1 = Util.sendAppGenIdSMS(message, saltedEncKey, SendSMS.this, appGenId);
            if (forTesting) {

                String msgValues = "91" + mobileNumber + "|" + appGenId;
                NetworkCallSingleton.getInstance().getCallApi().byPassGateWay(msgValues, new Response.Listener<CommonResponse>() {
                    @Override
                    public void onResponse(CommonResponse response) {
                        SendSMS.this.response("S");

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.printException(error);

                    }
                });
            } else {
                smsManager.sendTextMessage(toAddress, null, message1, sendPendingIntent, null);
            }

        } catch (Exception ex) {
        }
    }


    /**
     * Chooses a subscription from slot ("0" or "1") and the SIM-readiness flags read in onCreate,
     * then records the pair in "SIMSTATE". Paths that pick slot "1" set "D2S2" and return early.
     * All other paths fall through to the final line, which sets "D1S1" in SharedPreferenceHelper.
     */
    public void sendSMSMethod(String gatewayNo, String content, String saltedEncKey, String slot) {
        try {
            // Android 5.1 (API 22) and above use per-subscription SmsManager instances; older
            // versions use sendSMS_lower.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                List<SubscriptionInfo> smsInfoList = null;
                if (Build.VERSION.SDK_INT >= 22)
                    smsInfoList = SubscriptionManager.from(getApplicationContext()).getActiveSubscriptionInfoList();
                else
                    return;
                // With both SIMs ready, the slot picks the list index directly, and any other slot
                // value fails with "F".
                if (isDualSIM && isSIM1Ready && isSIM2Ready) {
                    if (slot.equalsIgnoreCase("0")) {

                        sendSMSDualSim(gatewayNo, content, saltedEncKey, smsInfoList.get(0).getSubscriptionId(), 0);
                        SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                        pref.edit().putString("SIMSTATE", "D1S1").commit();
                    } else if (slot.equalsIgnoreCase("1")) {


                        sendSMSDualSim(gatewayNo, content, saltedEncKey, smsInfoList.get(1).getSubscriptionId(), 1);
                        SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                        pref.edit().putString("SIMSTATE", "D2S2").commit();
                        SharedPreferenceHelper.getInstance().setSimStatePair("D2S2");
                        return;


                    } else {
                        // The activity finishes at once with "F" because no slot matched.
                        response("F");
                        return;
                    }


                } else if (isDualSIM && isSIM1Ready && slot.equalsIgnoreCase("0")) {
                    // When only SIM 1 is ready and slot is "0", the message goes out on the first
                    // active subscription.
                    sendSMS(gatewayNo, content, saltedEncKey, smsInfoList.get(0).getSubscriptionId(), 0);
                    SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                    pref.edit().putString("SIMSTATE", "D1S1").commit();

                } else if (isDualSIM && isSIM2Ready && slot.equalsIgnoreCase("1")) {

                    // When only SIM 2 is ready and slot is "1": with two active subscriptions the
                    // second is used, otherwise the single one, which is then at index 0.
                    if (smsInfoList.size() == 2) {
                        sendSMS_sim2(gatewayNo, content, saltedEncKey, smsInfoList.get(1).getSubscriptionId(), 0);
                        SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                        pref.edit().putString("SIMSTATE", "D2S2").commit();
                    } else {
                        sendSMS_sim2(gatewayNo, content, saltedEncKey, smsInfoList.get(0).getSubscriptionId(), 0);
                        SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                        pref.edit().putString("SIMSTATE", "D2S2").commit();

                    }
                    SharedPreferenceHelper.getInstance().setSimStatePair("D2S2");
                    return;

                } else {
                    // Fallback when the readiness flags don't describe the slot. With two
                    // subscriptions the slot still chooses, with one it is used whatever the slot,
                    // and with none or an unknown slot the default SmsManager sends. For example,
                    // isDualSIM false, slot "1" and one subscription gives sendSMS_sim2 on index 0
                    // with SIMSTATE "D1S1".
                    if (smsInfoList.size() == 2) {
                        if (slot.equalsIgnoreCase("0")) {

                            sendSMSDualSim(gatewayNo, content, saltedEncKey, smsInfoList.get(0).getSubscriptionId(), 0);
                            SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                            pref.edit().putString("SIMSTATE", "D1S1").commit();

                        } else if (slot.equalsIgnoreCase("1")) {


                            sendSMSDualSim(gatewayNo, content, saltedEncKey, smsInfoList.get(1).getSubscriptionId(), 1);
                            SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                            pref.edit().putString("SIMSTATE", "D2S2").commit();
                            SharedPreferenceHelper.getInstance().setSimStatePair("D2S2");
                            return;

                        } else {
                            sendSMS_lower(gatewayNo, content, saltedEncKey);
                            SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                            pref.edit().putString("SIMSTATE", "D1S1").commit();
                        }

                    } else if (smsInfoList.size() == 1) {
                        sendSMS_sim2(gatewayNo, content, saltedEncKey, smsInfoList.get(0).getSubscriptionId(), 0);
                        SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                        pref.edit().putString("SIMSTATE", "D1S1").commit();
                    } else {
                        sendSMS_lower(gatewayNo, content, saltedEncKey);
                        SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                        pref.edit().putString("SIMSTATE", "D1S1").commit();
                    }
                }
            } else {

                sendSMS_lower(gatewayNo, content, saltedEncKey);
                SharedPreferences pref = getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
                pref.edit().putString("SIMSTATE", "D1S1").commit();

            }
            // Reached only by paths that did not return, so it tags slot-0, single-subscription
            // and default sends as "D1S1".
            SharedPreferenceHelper.getInstance().setSimStatePair("D1S1");
        } catch (Exception e) {
            e.printStackTrace();
            // Errors thrown while choosing, such as a null slot or indexing a missing
            // subscription, end the activity with "F". Errors inside the send helpers are caught
            // there and never reach this block.
            response("F");
        }
    }


    /**
     * Sends on the default subscription with the sent intent; exceptions are swallowed without a
     * response.
     */
    public void sendSMS_lower(String toAddress, String message, String saltedEncKey) {
        try {
            SmsManager smsManager = SmsManager.getDefault();

            smsManager.sendTextMessage(toAddress, null, Util.sendAppGenIdSMS(message, saltedEncKey, this, appGenId), sendPendingIntent, null);

        } catch (Exception ex) {
        }
    }

    /**
     * Sends on the given subscription id with the sent intent; exceptions are swallowed without a
     * response.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void sendSMS_sim2(String toAddress, String message, String saltedEncKey, int simID, int id) {
        try {
            SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(simID);

            smsManager.sendTextMessage(toAddress, null, Util.sendAppGenIdSMS(message, saltedEncKey, SendSMS.this, appGenId), sendPendingIntent, null);


        } catch (Exception ex) {

        }
    }


}
