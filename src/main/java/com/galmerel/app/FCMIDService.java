/*
 * Handles FCM token refreshes. The new token is saved locally as the current token, the previous
 * non-empty one is kept as oldFCMToken, and the synced flag is cleared. Both tokens are then sent
 * to the server with the stored session cookie. When the server answers OK for the same token, the
 * old token is blanked and the flag is set. storeFcmToken has to run first, because the request
 * reads its tokens back from preferences.
 */
package com.galmerel.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.galmerel.app.model.json.UpdateFmcIdResult;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.api.UserApi;

import okhttp3.Headers;

public class FCMIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        DebugLog.logMessage("FCM token refreshed");
        storeFcmToken(s);
        syncTokenWithServer();
    }

    private void syncTokenWithServer() {

        SharedPreferences prefs = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);

        UserApi userApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);

        ApiClient<UpdateFmcIdResult> apiClient = new ApiClient<>(
                new ResultListener() {
                    @Override
                    public void onSuccess2(int tag, Object response, Headers error) {
                        UpdateFmcIdResult result = (UpdateFmcIdResult) response;
                        if(result.getStatus() == ThisApplication.STATUS_OK) {
                            // The current token is read again when the response arrives. If
                            // another refresh replaced it while the request was in flight, the ids
                            // differ, and the newer token stays marked as not synced.
                            if(result.getData().getRegID().equals(prefs.getString("currentFCMToken", ""))) {
                                SharedPreferences.Editor edit = getSharedPreferences(
                                        "com.galmerel.app",
                                        Context.MODE_PRIVATE
                                ).edit();
                                edit.putString("oldFCMToken", "");
                                edit.putBoolean("currentFCMTokenUpdatedOnServer", true);
                                // commit writes to disk synchronously before returning, so later
                                // reads of these keys already see the cleared old token.
                                edit.commit();
                            }
                        } else {
                            if(result.getStatus() == ThisApplication.STATUS_REJECTED) {

                            } else if(result.getStatus() == ThisApplication.STATUS_FAILED) {

                            }
                        }
                    }

                    @Override
                    public void onFailure2(int tag, String errBody, int errCode) {

                    }
                });

        // The tag 1 is passed through to the listener's callbacks. A missing session preference
        // produces a bare "connect.sid=" cookie.
        apiClient.enqueue(
                userApi.updateAndroidPushId(
                        "connect.sid="+prefs.getString("mw.session", ""),
                        prefs.getString("currentFCMToken", ""),
                        prefs.getString("oldFCMToken", "")
                ),
                1);
    }

    private void storeFcmToken(String s) {
        SharedPreferences prefs = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // A token is moved to oldFCMToken only when one was already stored. Example: with "A"
        // stored, a refresh to "B" leaves old "A", current "B" and the flag false. On a first
        // install old stays empty.
        if(!prefs.getString("currentFCMToken", "").equals("")) {
            edit.putString("oldFCMToken", prefs.getString("currentFCMToken", ""));
        }
        edit.putString("currentFCMToken", s);
        edit.putBoolean("currentFCMTokenUpdatedOnServer", false);
        edit.commit();
    }
}
