/*
 * Shows a long-duration Snackbar anchored from the root view of the activity's window.
 */
package com.galmerel.app.utils;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {
    public  static  void  showSnackbar(Activity activity, String message){
        Snackbar.make(activity.getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG).show();
    }
}
