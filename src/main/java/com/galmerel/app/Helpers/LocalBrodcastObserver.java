/*
 * Binds a LocalBroadcastManager receiver to a lifecycle: the receiver is registered on ON_RESUME
 * and unregistered on ON_PAUSE, so the callback runs only while the owner is resumed. Broadcasts
 * sent while the owner is paused are not queued for later delivery. ActionReceiver runs the
 * callback only when the received action equals the one given at construction.
 */
package com.galmerel.app.Helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBrodcastObserver implements LifecycleObserver {
    private final String action;
    private final ActionReceiver receiver;
    private final Runnable callback;

    Context context;

    public LocalBrodcastObserver(Context context, String action, Runnable callback) {
        this.context = context;
        this.action = action;
        this.callback = callback;

        // One receiver object is reused across every resume and pause cycle, so pause unregisters
        // exactly the receiver that resume registered.
        this.receiver = new ActionReceiver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        IntentFilter intentFilter = new IntentFilter(action);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(action)) {
                callback.run();
            }
        };
    }
}
