/*
 * Returns the memory the system currently reports as available, in whole mebibytes.
 */
package com.galmerel.app.Helpers;

import android.app.ActivityManager;
import android.content.Context;

import com.galmerel.app.ThisApplication;

public class MemoryUtils {

    public static double getAvailableMemoryMb() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) ThisApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        // availMem is in bytes and 0x100000 is 1,048,576. The long division happens before
        // widening to double, so fractions are dropped: 1,572,864 bytes gives 1.0.
        return mi.availMem / 0x100000L;
    }
}
