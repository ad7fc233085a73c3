package com.galmerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.ChatAuthHelper;
import com.galmerel.app.broadcastreceivers.MessageDeliveredService;
import com.galmerel.app.utils.AppConfig;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;

import co.chatsdk.core.dao.Message;
import co.chatsdk.core.session.ChatBackend;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.ReadStatus;

/** Each push message as FCMService receives it (the push token reaching the server: SignInTest). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String PHONE = "9876500001";
    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        Servers.start();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE).edit().putString("mw.session", Store.openSession(Store.user(PHONE))).commit();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    private FCMService service() {
        return Robolectric.buildService(FCMService.class).create().get();
    }

    /** A data message as FCM hands it over: key, value, key, value... */
    private static RemoteMessage message(String... data) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) {
            builder.addData(data[i], data[i + 1]);
        }
        return builder.build();
    }

    /** The one notification posted, checked for its channel, title and text. */
    private Notification posted(String channel, String title, String text) {
        List<Notification> all = notifications.getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals(channel, n.getChannelId());
        assertNotNull(manager.getNotificationChannel(channel));
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return n;
    }

    /** Taps the notification and returns the screen it opens. */
    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void orderPaymentOpensHomeWithTheOrder() throws Exception {
        service().onMessageReceived(message("notificationType", "order-payment", "notificationSubType", "paid",
                "notificationTitle", "Payment received", "notificationText", "Order GM-10041 is paid",
                "notificationInfo", "{\"orderNumber\":\"GM-10041\",\"amount\":\"2450.50\"}"));
        Intent opened = tap(posted("galmerel_channel_001", "Payment received", "Order GM-10041 is paid"));
        assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("orderPaymentNotificationClick", opened.getStringExtra("comingFrom"));
        assertEquals("2450.50", opened.getStringExtra("orderAmount"));
        assertEquals("paid", opened.getStringExtra("notificationSubType"));
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
        MainLooper.await(() -> Screens.shown(home) instanceof OrderDetailsFragment && Screens.shown(home).getView() != null
                && ((ListView) Screens.shown(home).getView().findViewById(R.id.orderDetailsProductListView)).getAdapter() != null);
        ListView products = Screens.shown(home).getView().findViewById(R.id.orderDetailsProductListView);
        assertEquals("Order No GM-10041", ((TextView) products.getAdapter().getView(0, null, products).findViewById(R.id.orderDetailsOrderIDTextView)).getText().toString());
    }

    /** A promotion of one of Acme Foods' biscuit brands, with its picture. */
    private static RemoteMessage promotion(String picture, String brand) {
        return message("notificationType", "promotion",
                "notificationTitle", "Biscuit week", "notificationText", "10% off every biscuit",
                "notificationInfo", "{\"promotionPicUri\":\"" + picture + "\",\"resourceType\":\"brand\","
                        + "\"l3Category\":\"Biscuits\",\"l2Category\":\"Snacks\",\"company\":\"acme\","
                        + "\"presentableName\":\"Acme Foods\",\"brand\":\"" + brand + "\",\"product\":\"\"}");
    }

    @Test
    public void promotionShowsItsPictureAndOpensTheCatalogue() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        String picture = AppConfig.baseUrl + Store.putMedia("biscuits.png", png.toByteArray());
        service().onMessageReceived(promotion(picture, "Crunchy"));
        Notification n = posted("galmerel_channel_001", "Biscuit week", "10% off every biscuit");
        Bitmap shown = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(40, shown.getWidth());
        // a second promotion of another brand: the first one still opens its own brand
        service().onMessageReceived(promotion(picture, "Choco"));
        assertEquals(2, notifications.size());
        Intent opened = tap(n);
        assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("notificationClick", opened.getStringExtra("comingFrom"));
        assertEquals("brand", opened.getStringExtra("resourceType"));
        assertEquals("Biscuits", opened.getStringExtra("l3Category"));
        assertEquals("acme", opened.getStringExtra("companyName"));
        assertEquals("Acme Foods", opened.getStringExtra("companyPresentableName"));
        assertEquals("Crunchy", opened.getStringExtra("brand"));
    }

    @Test
    public void upiCollectOpensUpiOnItsOwnChannel() throws Exception {
        service().onMessageReceived(message("notificationType", "upi-collect", "notificationSubType", "collect",
                "notificationTitle", "Collect request", "notificationText", "Acme Foods asks for 120.00",
                "notificationInfo", "{}"));
        Intent opened = tap(posted("galmerel_channel_002", "Collect request", "Acme Foods asks for 120.00"));
        assertEquals(UpiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("upi-collect", opened.getStringExtra("notificationType"));
        assertEquals("Collect request", opened.getStringExtra("notificationTitle"));
    }

    /** The customer writes while the shop's app is closed; then the shop's app signs in to the chat. */
    private Message chatMessageWhileAway() {
        ChatBackend.reset();
        Message sent = ChatBackend.post("cust-1", "shop-1", 0, "Is rice in stock?", null);
        ChatAuthHelper.signInWithCustomToken(ChatBackend.customToken("shop-1"));
        MainLooper.await(() -> ChatSDK.auth().isAuthenticatedThisSession());
        return sent;
    }

    private void deliverChat(Message sent) {
        service().onMessageReceived(message("message_id", sent.getEntityID(),
                "chat_sdk_user_entity_id", "cust-1", "chat_sdk_thread_entity_id", sent.getThread().getEntityID()));
    }

    /** The shop's receipt of the message in the chat's database. */
    private static DatabaseReference receipt(Message sent) {
        return FirebaseDatabase.getInstance().getReference(ChatSDK.config().firebaseRootPath).child("threads")
                .child(sent.getThread().getEntityID()).child("messages").child(sent.getEntityID())
                .child("read").child("shop-1").child("status");
    }

    /** Reads a value from the chat's database. */
    private static Object read(DatabaseReference ref) {
        Object[] value = new Object[2];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
                value[1] = Boolean.TRUE;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        MainLooper.await(() -> value[1] != null);
        return value[0];
    }

    @Test
    public void chatMessageIsMarkedDeliveredInTheChatDatabase() {
        Message sent = chatMessageWhileAway();
        deliverChat(sent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((long) ReadStatus.delivered().getValue(), read(receipt(sent)));
        assertTrue(notifications.getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void chatMessageWithoutReceiptIsMarkedThroughTheBackend() {
        Message sent = chatMessageWhileAway();
        receipt(sent).setValue(null);
        deliverChat(sent);
        MainLooper.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessageDeliveredService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MessageDeliveredService.class, started).create().startCommand(0, 1);
        String thread = sent.getThread().getEntityID();
        String shop = Store.user(PHONE)._id;
        MainLooper.await(() -> Store.deliveredMark(thread, sent.getEntityID(), shop) != null);
        assertEquals("cust-1", Store.deliveredMark(thread, sent.getEntityID(), shop).senderId);
    }

    @Test
    public void unknownTypePostsNothing() {
        service().onMessageReceived(message("notificationType", "survey", "notificationTitle", "Tell us",
                "notificationText", "How was your order?", "notificationInfo", "{}"));
        assertTrue(notifications.getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
