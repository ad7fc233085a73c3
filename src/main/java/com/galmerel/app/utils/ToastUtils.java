/*
 * Shows a long toast through the application context, so callers need no Activity or Context of
 * their own.
 */
package com.galmerel.app.utils;

import android.widget.Toast;

import com.galmerel.app.ThisApplication;

public class ToastUtils {
    public static void showToast(String message){
        Toast toast = Toast.makeText(ThisApplication.getAppContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }
}
