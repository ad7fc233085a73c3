package com.galmerel.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.galmerel.app.model.json.LoginWithOtpResult;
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
    public static final int STATUS_REJECTED = 2;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_UNAUTHORISED = 401;
    public static final int STATUS_UNAUTHORIZED = STATUS_UNAUTHORISED;
    public static final int STATUS_DEFAULT_FAILED = 0;
    public static final int STATUS_DEFAULT_OK = 1;

    public static LoginWithOtpResult.User currentUser;
    public static Bundle catalogState;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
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
    }
}
