package com.galmerel.app.broadcastreceivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galmerel.app.R;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

/**
 * Marks a chat message delivered through the app backend when FCMService could not write the read
 * status itself (extras senderId, threadId, messageId). FCMService starts it from the background,
 * so it runs in the foreground until the backend has answered.
 */
public class MessageDeliveredService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("galmerel_channel_001", "Acme Traders", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = new NotificationCompat.Builder(this, "galmerel_channel_001")
                .setSmallIcon(R.drawable.notification_icon)
                .build();
        startForeground(startId, notification);

        SharedPreferences prefs = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        UserApi userApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        ApiClient<BaseResponse> apiClient = new ApiClient<>(
                new ResultListener() {
                    @Override
                    public void onSuccess2(int tag, Object response, Headers headers) {
                        stopSelf(startId);
                    }

                    @Override
                    public void onFailure2(int tag, String errBody, int errCode) {
                        stopSelf(startId);
                    }
                });
        apiClient.enqueue(
                userApi.markMessageDelivered(
                        "connect.sid=" + prefs.getString("mw.session", ""),
                        intent.getStringExtra("threadId"),
                        intent.getStringExtra("messageId"),
                        intent.getStringExtra("senderId")
                ),
                1);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
