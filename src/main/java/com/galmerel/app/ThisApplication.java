package com.galmerel.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.MessageType;

import com.danikula.videocache.HttpProxyCacheServer;
import com.galmerel.app.ChatSdk.Custom.ChatMessageDisplayHandler;
import com.galmerel.app.ChatSdk.Custom.NewProfileEditActivity;
import com.galmerel.app.ChatSdk.Custom.NewSearchActivity;
import com.galmerel.app.ChatSdk.Custom.OrderMessageDisplayHandler;
import com.galmerel.app.ChatSdk.Custom.ThreadsFragment;
import com.galmerel.app.ChatSdk.Dashboard.DashboardActivity;
import com.galmerel.app.model.json.LoginWithOtpResult;
import com.galmerel.app.utils.AppConfig;
import com.google.firebase.FirebaseApp;

/**
 * The application: holds the app context for helpers without one, the status codes that replies
 * carry, the signed-in user and the catalogue state handed on with add-to-cart.
 */
public class ThisApplication extends Application {
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_FAILURE = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_UNAUTHORISED = 401;
    public static final int STATUS_UNAUTHORIZED = STATUS_UNAUTHORISED;
    // the session is refused: every caller of this name handles it as unauthorised
    public static final int STATUS_REJECTED = STATUS_UNAUTHORISED;
    public static final int STATUS_DEFAULT_FAILED = 0;
    public static final int STATUS_DEFAULT_OK = 1;

    public static LoginWithOtpResult.User currentUser;
    public static Bundle catalogState;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private HttpProxyCacheServer proxyCache;

    /** The app's one video cache, made on first use. */
    public static HttpProxyCacheServer getProxyCache(Context context) {
        ThisApplication app = (ThisApplication) context.getApplicationContext();
        if (app.proxyCache == null) {
            app.proxyCache = new HttpProxyCacheServer(app);
        }
        return app.proxyCache;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        FirebaseApp.initializeApp(this);
        // The chat opens the app's own screens, tab and message cells (type 10: an order)
        ChatSDK.initialize(this);
        ChatSDK.ui().setMainActivity(DashboardActivity.class);
        ChatSDK.ui().setSearchActivity(NewSearchActivity.class);
        ChatSDK.ui().setEditProfileActivity(NewProfileEditActivity.class);
        ChatSDK.ui().setPrivateThreadsFragment(new ThreadsFragment());
        ChatSDK.ui().setMessageHandler(new ChatMessageDisplayHandler(), new AppConfig.ChatMessageType(MessageType.Text));
        ChatSDK.ui().setMessageHandler(new OrderMessageDisplayHandler(), new AppConfig.ChatMessageType(10));
    }
}
