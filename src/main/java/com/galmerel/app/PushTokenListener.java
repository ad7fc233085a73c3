/*
 * Saves the token from a successful Firebase instance-id lookup into AppPreferences as the current
 * FCM token, ignoring the activity passed in.
 */
package com.galmerel.app;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;
import com.galmerel.app.Helpers.AppPreferences;

class PushTokenListener implements OnSuccessListener<InstanceIdResult> {
    PushTokenListener(BaseActivity baseActivity) {
    }

    @Override
    public void onSuccess(InstanceIdResult instanceIdResult) {
        AppPreferences.setCurrentFcmToken(instanceIdResult.getToken());
    }
}
