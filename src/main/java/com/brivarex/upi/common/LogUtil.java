/*
 * Debug-only logging: every method returns at once unless HSBCModule.isDebug is true. printObject
 * logs an object's Gson JSON under its simple class name, and when debugging it throws
 * NullPointerException for a null object.
 */
package com.brivarex.upi.common;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brivarex.upi.HSBCModule;

public class LogUtil {

    public static void info(String tag, String msg) {
        if (!HSBCModule.isDebug)
            return;
        Log.d(tag, msg);
    }

    public static void printException(Exception e) {
        if (!HSBCModule.isDebug)
            return;
        e.printStackTrace();
    }

    public static void printObject(Object obj) {
        if (!HSBCModule.isDebug)
            return;
        String result = new Gson().toJson(obj);
        info(obj.getClass().getSimpleName(), result);
    }

    public static void printVolleyError(VolleyError e) {
        if (!HSBCModule.isDebug)
            return;
        e.printStackTrace();
    }

}
