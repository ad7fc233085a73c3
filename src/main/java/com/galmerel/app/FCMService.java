/*
 * Receives FCM messages and token refreshes. A payload with a message_id is treated as a chat
 * message. When it comes from another user, its read status for the current user in the Firebase
 * Realtime Database is moved from none to delivered, and the method returns without posting
 * anything. Any other payload is parsed into a Notification2 and, by its notificationType, shown
 * as an order-payment, promotion or UPI collect notification whose tap intent carries the
 * payload's fields. Token refreshes use the same preference keys and server call as FCMIDService.
 */
package com.galmerel.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import co.chatsdk.core.dao.DaoCore;
import co.chatsdk.core.dao.Message;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.ReadStatus;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.broadcastreceivers.MessageDeliveredService;
import com.galmerel.app.model.json.Notification2;
import com.galmerel.app.model.json.UpdateFmcIdResult;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.api.UserApi;

import okhttp3.Headers;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        DebugLog.logMessage("New Device Token received");
        // Storing must come before syncing, because the sync request reads currentFCMToken and
        // oldFCMToken back from preferences.
        storeFcmToken(s);
        syncTokenWithServer();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // The chat SDK puts these keys in its pushes, so any of them is null for payloads from
            // other senders.
            String sender = remoteMessage.getData().get("chat_sdk_user_entity_id");
            String threadID = remoteMessage.getData().get("chat_sdk_thread_entity_id");
            String messageID = remoteMessage.getData().get("message_id");

            // Only messageID selects the chat path. If a message id arrives without a sender,
            // sender.equals throws. The outer catch swallows that, and control falls through to
            // the notification parsing below.
            if (messageID != null) {
                Message message = DaoCore.fetchEntityWithEntityID(
                        Message.class,
                        messageID
                );
                // Messages the current user sent skip the delivery update and fall through to the
                // notification code below.
                if (!sender.equals(ChatSDK.currentUserID()) && threadID != null && messageID != null) {
                    // The intent is built up front, so the database callback can start
                    // MessageDeliveredService with the three ids if the direct update fails.
                    final Intent senderIntent = new Intent(getBaseContext(), MessageDeliveredService.class);
                    senderIntent.putExtra("senderId", sender);
                    senderIntent.putExtra("threadId", threadID);
                    senderIntent.putExtra("messageId", messageID);
                    // Path read:
                    // root/threads/threadID/messages/messageID/read/currentUserID/status, fetched
                    // once rather than watched.
                    String rootPath = ChatSDK.config().firebaseRootPath;
                    FirebaseDatabase.getInstance()
                            .getReference(rootPath)
                            .child("threads")
                            .child(threadID)
                            .child("messages")
                            .child(messageID)
                            .child("read")
                            .child(ChatSDK.currentUserID())
                            .child("status")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                              @Override
                              public void onDataChange(DataSnapshot dataSnapshot) {
                                  try {
                                      // Only a status equal to none is raised to delivered, so a
                                      // message already delivered or read is not moved back. If
                                      // the cast or comparison throws, for example when the value
                                      // is not a Long, the work is handed to
                                      // MessageDeliveredService. On Android O and later this must
                                      // be a foreground start, because background service starts
                                      // are restricted there.
                                      if ((Long) dataSnapshot.getValue() == ReadStatus.none().getValue()) {
                                          dataSnapshot.getRef().setValue(ReadStatus.delivered().getValue());
                                      }
                                  } catch (Exception ex) {
                                      ex.printStackTrace();
                                      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                          getBaseContext().startForegroundService(senderIntent);
                                      } else {
                                          getBaseContext().startService(senderIntent);
                                      }

                                  }
                              }

                              @Override
                              public void onCancelled(DatabaseError databaseError) {

                              }
                          }
                    );

                    // This return means a chat push from another user never produces a
                    // notification from this service, whatever the database lookup finds.
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Any key missing from the map leaves that field unset. A missing notificationType makes
        // the first equals call below throw, which the final catch swallows, so nothing is shown.
        Notification2 notification = parseNotificationData(remoteMessage.getData());
        try {
            Log.i("FCM", "1");
            // One random id per message is used both as the notification id and as the
            // PendingIntent request code.
            int notificationId = newNotificationId();
            // This is a separate if, not part of the chain below. After it, the promotion and
            // upi-collect checks still run, but they cannot match the same type.
            if(notification.getNotificationType().equals("order-payment")) {
                Intent notificationIntent = new Intent(this, BaseActivity.class);
                // NEW_TASK with CLEAR_TASK discards the app's existing task, so a tap opens
                // BaseActivity as the only activity in a fresh task.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.putExtra("comingFrom", "orderPaymentNotificationClick");
                // JSONObject.getString throws when a key is absent. A payload without orderNumber
                // or amount therefore ends in the final catch and shows no notification.
                notificationIntent.putExtra("orderNumber", notification.getNotificationInfo().getString("orderNumber"));
                notificationIntent.putExtra("orderAmount", notification.getNotificationInfo().getString("amount"));
                notificationIntent.putExtra("notificationType", notification.getNotificationType());
                notificationIntent.putExtra("notificationSubType", notification.getNotificationSubType());
                notificationIntent.putExtra("notificationTitle", notification.getNotificationTitle());
                notificationIntent.putExtra("notificationText", notification.getNotificationText());
                // The request code is the notification's id, so each notification keeps its own
                // PendingIntent and extras.
                PendingIntent intent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

                Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // The builder names galmerel_channel_001 before the channel is created further
                // down. On Android O and later the channel exists by the time notify is called,
                // which is what matters.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "galmerel_channel_001")
                        .setAutoCancel(true)
                        .setContentTitle(notification.getNotificationTitle())
                        .setContentText(notification.getNotificationText())
                        .setPriority(2)
                        .setSubText(notification.getNotificationText())
                        .setSmallIcon(R.drawable.notification_icon)
                        .setLargeIcon(largeIcon)
                        .setSound(soundUri)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setContentIntent(intent);
                Notification not = notificationBuilder.build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Creating a channel that already exists changes only its name, so repeating this
                // for every message keeps the importance chosen the first time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel("galmerel_channel_001", "Acme Traders", importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // notify with a new random id each time means successive order-payment messages
                // stack instead of replacing one another.
                notificationManager.notify(notificationId, not);
            }

            if(notification.getNotificationType().equals("promotion")) {
                Log.i("FCM", "2");
                String image_url = notification.getNotificationInfo().getString("promotionPicUri");
                // An empty picture URL ends the method with no notification. A missing
                // promotionPicUri key throws instead, and the final catch gives the same result.
                if(image_url.equals("")) {
                    return;
                }
                Intent notificationIntent = new Intent(this, BaseActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The comingFrom value differs from the order-payment one, so BaseActivity can
                // tell the two kinds of tap apart. The company and category fields are copied
                // under the extra names shown.
                notificationIntent.putExtra("comingFrom", "notificationClick");
                notificationIntent.putExtra("resourceType", notification.getNotificationInfo().getString("resourceType"));
                notificationIntent.putExtra("l3Category", notification.getNotificationInfo().getString("l3Category"));
                notificationIntent.putExtra("l2Category", notification.getNotificationInfo().getString("l2Category"));
                notificationIntent.putExtra("companyName", notification.getNotificationInfo().getString("company"));
                notificationIntent.putExtra("companyPresentableName", notification.getNotificationInfo().getString("presentableName"));
                notificationIntent.putExtra("brand", notification.getNotificationInfo().getString("brand"));
                notificationIntent.putExtra("product", notification.getNotificationInfo().getString("product"));
                PendingIntent intent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

                Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
                // The picture is downloaded synchronously on the thread that delivers the FCM
                // message, before anything is shown. A network failure throws to the final catch,
                // so no promotion notification appears.
                InputStream in = (InputStream) new URL(image_url).getContent();
                Bitmap promotionPicBitmap = BitmapFactory.decodeStream(in);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "galmerel_channel_001")
                        .setAutoCancel(true)
                        .setContentTitle(notification.getNotificationTitle())
                        .setContentText(notification.getNotificationText())
                        .setPriority(2)
                        .setSubText(notification.getNotificationText())
                        .setSmallIcon(R.drawable.notification_icon)
                        .setLargeIcon(largeIcon)
                        .setSound(soundUri)
                        .setStyle(
                                new NotificationCompat.BigPictureStyle().bigPicture(promotionPicBitmap)
                        )
                        .setContentIntent(intent);
                Notification not = notificationBuilder.build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel("galmerel_channel_001", "Acme Traders", importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                    Log.i("FCM", "3");
                }
                notificationManager.notify(notificationId, not);
                Log.i("FCM", "4");
            } else if(notification.getNotificationType().equals("upi-collect")) {
                // The raw payload map is logged in full before the intent is built.
                Log.d("----",remoteMessage.getData().toString());
                Intent notificationIntent = new Intent(this, UpiActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.putExtra("notificationType", notification.getNotificationType());
                notificationIntent.putExtra("notificationSubType", notification.getNotificationSubType());
                notificationIntent.putExtra("notificationTitle", notification.getNotificationTitle());
                notificationIntent.putExtra("notificationText", notification.getNotificationText());
                PendingIntent intent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

                Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "galmerel_channel_002")
                        .setAutoCancel(true)
                        .setTicker(notification.getNotificationTitle())
                        .setContentTitle(notification.getNotificationTitle())
                        .setContentText(notification.getNotificationText())
                        .setPriority(2)
                        .setSubText("Collect request received")
                        .setSmallIcon(R.drawable.notification_icon)
                        .setLargeIcon(largeIcon)
                        .setSound(soundUri)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setContentIntent(intent);
                Notification not = notificationBuilder.build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    // This creates the second channel on demand with the same high importance and
                    // display name as the first.
                    NotificationChannel notificationChannel = new NotificationChannel("galmerel_channel_002", "Acme Traders", importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                    Log.i("FCM", "3");
                }
                notificationManager.notify(notificationId, not);
                Log.i("FCM", "4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as the token service. A stored non-empty token moves to oldFCMToken, the new one
     * becomes current, and the synced flag is reset until the server confirms.
     */
    private void storeFcmToken(String s) {
        SharedPreferences prefs = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        if(!prefs.getString("currentFCMToken", "").equals("")) {
            edit.putString("oldFCMToken", prefs.getString("currentFCMToken", ""));
        }
        edit.putString("currentFCMToken", s);
        edit.putBoolean("currentFCMTokenUpdatedOnServer", false);
        edit.commit();
    }

    /**
     * The request is asynchronous. The synced flag flips to true only on an OK status whose
     * registration id equals the token stored at response time. Network failures leave it false.
     */
    private void syncTokenWithServer() {
        SharedPreferences prefs = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        UserApi userApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        ApiClient<UpdateFmcIdResult> apiClient = new ApiClient<>(
                new ResultListener() {
                    @Override
                    public void onSuccess2(int tag, Object response, Headers error) {
                        UpdateFmcIdResult result = (UpdateFmcIdResult) response;
                        if(result.getStatus() == ThisApplication.STATUS_OK) {
                            // The comparison rereads preferences, so a token replaced during the
                            // request is not wrongly marked as synced.
                            if(result.getData().getRegID().equals(prefs.getString("currentFCMToken", ""))) {
                                SharedPreferences.Editor edit = getSharedPreferences(
                                        "com.galmerel.app",
                                        Context.MODE_PRIVATE
                                ).edit();
                                edit.putString("oldFCMToken", "");
                                edit.putBoolean("currentFCMTokenUpdatedOnServer", true);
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

        apiClient.enqueue(
                userApi.updateAndroidPushId(
                        "connect.sid="+prefs.getString("mw.session", ""),
                        prefs.getString("currentFCMToken", ""),
                        prefs.getString("oldFCMToken", "")
                ),
                1);
    }

    /**
     * The setters run in order, and a failure stops the rest. The JSONObject constructor throws on
     * a null or malformed notificationInfo, which is the last setter, so the other fields are
     * already set when the object is returned.
     */
    private Notification2 parseNotificationData(Map<String, String> map) {
        Notification2 notification = new Notification2();
        try {
            notification.setNotificationType(map.get("notificationType"));
            notification.setNotificationSubType(map.get("notificationSubType"));
            notification.setNotificationTitle(map.get("notificationTitle"));
            notification.setNotificationText(map.get("notificationText"));
            notification.setNotificationIcon(map.get("notificationIcon"));
            notification.setNotificationInfo(new JSONObject(map.get("notificationInfo")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notification;
    }

    private int newNotificationId() {
        // nextInt(900000) yields 0 to 899999, so ids fall in 100 to 900099. Two live notifications
        // can get the same id, in which case the later one replaces the earlier.
        int notificationId = new Random().nextInt(900000) + 100; // +100 keeps ids at three digits or more
        return notificationId;
    }
}
