package com.galmerel.app.Helpers;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.galmerel.app.ThisApplication;

/**
 * A short buzz of the given length (ms) and strength (1 to 255) as feedback.
 */
public class VibratorHelper {

    public static void vibrate(long milliseconds, int amplitude) {
        Vibrator vibrator = (Vibrator) ThisApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
