/*
 * Checks the camera permission and, on API 23 and later when it is missing, starts the system
 * request with request code 3.
 */
package com.galmerel.app.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class CameraPermissionUtils {
    public static boolean requestCameraPermission(Activity activity){
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("----","Permission is granted");
                return  true;
            } else {

                Log.v("----","Permission is revoked");
                androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 3);
                // The request is asynchronous, so false means not granted yet; the answer arrives
                // later in the activity's permission-result callback under code 3.
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("----","Permission is granted");
            return true;
        }
    }
}
