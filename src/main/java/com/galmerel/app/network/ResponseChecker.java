package com.galmerel.app.network;

import android.content.Intent;

import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.utils.ToastUtils;

/**
 * Passes a reply on to its callback only when its status is STATUS_OK. If the session has expired
 * the app-wide BROADCAST_UNAUTHORISED_ACCESS is sent instead; any other refusal shows the reply's
 * message.
 */
public class ResponseChecker {

    public interface ResponseCallback {
        void onSuccess();
    }

    public static void checkResponse(Object response, ResponseCallback callback) {
        if (!(response instanceof BaseResponse)) {
            return;
        }
        BaseResponse reply = (BaseResponse) response;
        if (reply.getStatus() == ThisApplication.STATUS_UNAUTHORISED) {
            Intent intent = new Intent();
            intent.setAction("BROADCAST_UNAUTHORISED_ACCESS");
            ThisApplication.getAppContext().sendBroadcast(intent);
            return;
        }
        if (reply.getStatus() != ThisApplication.STATUS_OK) {
            ToastUtils.showToast(reply.getMessage());
            return;
        }
        callback.onSuccess();
    }
}
