package com.galmerel.app.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Hands the SMS that Play services' SMS retriever caught to the sign-in screens, as the app-wide
 * BROADCAST_RECEIVED_SMS_MESSAGE with the text in extra "message".
 */
public class SmsRetrieverReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Intent message = new Intent("BROADCAST_RECEIVED_SMS_MESSAGE");
            message.setPackage(context.getPackageName());
            message.putExtra("message", extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
            context.sendBroadcast(message);
        }
    }
}
