/*
 * Reads the state of up to two SIM slots by calling indexed TelephonyManager methods through
 * reflection. getInstance builds one shared instance on first use, starting from the single-SIM
 * answers. It then tries the Gemini-named methods for slots 0 and 1 and, if either call fails, the
 * plain indexed ones. The result is a snapshot taken once, and later calls return it unchanged
 * whatever context they pass.
 */
package com.galmerel.app.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class SimInfoProvider {
    private String deviceId1;
    private String deviceId2;
    private boolean sim1Ready;
    private boolean sim2Ready;

    private static SimInfoProvider instance;


    private SimInfoProvider() {
    }

    private static class SimMethodException extends Exception {
        public SimMethodException(String string) {
            super(string);
        }
    }

    /**
     * Looks up a public method with the given name taking one int on the manager's runtime class,
     * calls it for the slot and returns its text or null. Any lookup or call failure becomes a
     * SimMethodException that carries the method name.
     */
    private static String invokeTelephonyString(Context context, String methodName, int position) throws SimMethodException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = Class.forName(tm.getClass().getName());
            Method getSimState = telephonyClass.getMethod(methodName, int.class);
            Object ob_phone = getSimState.invoke(tm, position);
            return (ob_phone != null ? ob_phone.toString() : null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SimMethodException(methodName);
        }
    }

    private static boolean invokeTelephonyBoolean(Context context, String methodName, int position) throws SimMethodException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = Class.forName(tm.getClass().getName());
            Method simState = null;

            simState = telephonyClass.getMethod(methodName, int.class);

            Object simObject = simState.invoke(tm, position);

            // The result's text is parsed as an int and counts as ready only when it equals
            // SIM_STATE_READY; null counts as not ready.
            boolean sim1Ready = (simObject != null && Integer.parseInt(simObject.toString()) == TelephonyManager.SIM_STATE_READY);
            return sim1Ready;
        } catch (Exception e) {
            e.printStackTrace();
            throw new SimMethodException(methodName);
        }
    }

    /**
     * Both flags must be true; sim2Ready stays false when neither method family answers for slot
     * 1.
     */
    public boolean areBothSimsReady() {
        return (this.sim1Ready && this.sim2Ready);
    }

    public static SimInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SimInfoProvider();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            instance.deviceId1 = tm.getDeviceId();
            instance.deviceId2 = null;
            // Each pair is retried as a whole: if slot 0 succeeds and slot 1 fails, both are read
            // again from the fallback, and a fallback failure keeps whatever was assigned before
            // it. The SIM-state block below follows the same pattern.
            try {
                // try the Gemini dual-SIM methods first
                instance.deviceId1 = invokeTelephonyString(context, "getDeviceIdGemini", 0);
                instance.deviceId2 = invokeTelephonyString(context, "getDeviceIdGemini", 1);
            } catch (SimMethodException ex) {
                ex.printStackTrace();
                try {
                    // fall back to the indexed standard methods
                    instance.deviceId1 = invokeTelephonyString(context, "getDeviceId", 0);
                    instance.deviceId2 = invokeTelephonyString(context, "getDeviceId", 1);
                } catch (SimMethodException ex2) {
                    ex2.printStackTrace();
                }
            }

            instance.sim1Ready = (tm.getSimState() == TelephonyManager.SIM_STATE_READY);
            instance.sim2Ready = false;

            try {
                // try the Gemini dual-SIM methods first
                instance.sim1Ready = invokeTelephonyBoolean(context, "getSimStateGemini", 0);
                instance.sim2Ready = invokeTelephonyBoolean(context, "getSimStateGemini", 1);
            } catch (SimMethodException ex) {
                ex.printStackTrace();
                try {
                    // fall back to the indexed standard methods
                    instance.sim1Ready = invokeTelephonyBoolean(context, "getSimState", 0);
                    instance.sim2Ready = invokeTelephonyBoolean(context, "getSimState", 1);
                } catch (SimMethodException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        return instance;
    }
}
