package com.brivarex.upi.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.models.request.DeviceDetails;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Reads the device's identity (IMEI, SIM serial numbers, SIM slots, Android id) for the UPI
 * requests. It needs READ_PHONE_STATE, so HSBCModule initialises it only once SEND_SMS and
 * READ_PHONE_STATE are granted.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceDetailsSingleton {

    private static DeviceDetailsSingleton instance;

    private final Application application;
    private final TelephonyManager telephonyManager;
    private final SubscriptionManager subscriptionManager;

    private DeviceDetailsSingleton(Application application) {
        this.application = application;
        this.telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        this.subscriptionManager = (SubscriptionManager) application.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    public static void init(Application application) {
        instance = new DeviceDetailsSingleton(application);
    }

    public static DeviceDetailsSingleton getInstance() {
        return instance;
    }

    /**
     * The device part of a request: the bound mobile number, IMEI, Android id, the id generated for
     * the binding SMS, and the SIM serial number, or with dualSim those of every active SIM.
     */
    public DeviceDetails getDeviceDetails(boolean dualSim) {
        DeviceDetails deviceDetails = new DeviceDetails();
        deviceDetails.mobileNo = SharedPreferenceHelper.getInstance().getMobileNumber();
        deviceDetails.deviceId = getSystemIMEI();
        deviceDetails.androidId = getAndroidId();
        deviceDetails.appGenId = SharedPreferenceHelper.getInstance().getAppGenId();
        if (dualSim) {
            StringBuilder serials = new StringBuilder();
            for (String iccId : simSerials()) {
                if (serials.length() > 0) {
                    serials.append("#");
                }
                serials.append(iccId);
            }
            deviceDetails.simSerialNo = serials.toString();
        } else {
            deviceDetails.simSerialNo = getSystemSimserial();
        }
        return deviceDetails;
    }

    /**
     * Identifies this installation on this device to the app's UPI server.
     */
    public UUID getDeviceToken() {
        return UUID.nameUUIDFromBytes((getAndroidId() + getSystemIMEI()).getBytes(StandardCharsets.UTF_8));
    }

    public String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getAndroidId() {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSystemIMEI() {
        try {
            return telephonyManager.getImei();
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getSystemSimserial() {
        try {
            return telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The SIM state pair of the SIM with this serial number: "D1S1" for the first slot, "D2S2" for
     * the second. An unknown serial gives "D1S1".
     */
    public String getSystemSimserial_status(String simSerialNo) {
        List<String> serials = simSerials();
        for (int i = 0; i < serials.size(); i++) {
            String serial = serials.get(i);
            if (serial.equalsIgnoreCase(simSerialNo)
                    || Util.getSimNo19(application, serial).equalsIgnoreCase(Util.getSimNo19(application, simSerialNo))) {
                return "D" + (i + 1) + "S" + (i + 1);
            }
        }
        return "D1S1";
    }

    public boolean isDualSimDevice() {
        return telephonyManager.getPhoneCount() > 1;
    }

    /**
     * True when two SIMs are active, so their serial numbers can be told apart.
     */
    public boolean isDualSimDetectable() {
        return simSerials().size() > 1;
    }

    public boolean isSimOneReady() {
        return telephonyManager.getSimState(0) == TelephonyManager.SIM_STATE_READY;
    }

    public boolean isSimTwoReady() {
        return telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY;
    }

    private List<String> simSerials() {
        List<String> serials = new ArrayList<>();
        try {
            List<SubscriptionInfo> subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptions != null) {
                for (SubscriptionInfo info : subscriptions) {
                    serials.add(info.getIccId());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return serials;
    }
}
