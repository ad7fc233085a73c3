package com.galmerel.app.network;

import android.content.Intent;

import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.BaseResponse;

/**
 * Passes a reply on to its callback unless the session has expired, in which case the app-wide
 * BROADCAST_UNAUTHORISED_ACCESS is sent instead.
 */
public class ResponseChecker {

    public interface ResponseCallback {
        void onSuccess();
    }

    public static void checkResponse(Object response, ResponseCallback callback) {
        if (response == null) {
            return;
        }
        if (response instanceof BaseResponse
                && ((BaseResponse) response).getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
            Intent intent = new Intent();
            intent.setAction("BROADCAST_UNAUTHORISED_ACCESS");
            ThisApplication.getAppContext().sendBroadcast(intent);
            return;
        }
        callback.onSuccess();
    }
}
