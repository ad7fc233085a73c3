/*
 * Defines app-wide events carried through LocalBroadcastManager, where each constant's name() is
 * the intent action, so receivers match on that exact name. The broadCast overloads differ only in
 * which context obtains the manager; the no-argument one uses the application context. The listen
 * overloads attach a LocalBrodcastObserver to the owner's lifecycle, and that observer runs the
 * callback for matching broadcasts while the owner is resumed.
 */
package com.galmerel.app.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galmerel.app.ThisApplication;

public enum BroadcastEvent {
    LOGGED_IN_CHATSDK,
    CHAT_AUTH_CHANGED,
    META_RECIEVED;

    public void broadCast(Activity activity) {
        Intent intent = new Intent(name());
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    public void listen(AppCompatActivity activity, Runnable callback){
        activity.getLifecycle().addObserver(new LocalBrodcastObserver(activity, this.name(), callback));
    }

    /**
     * fragment.getContext() is read at this point, so the fragment must already be attached when
     * listen is called.
     */
    public void listen(Fragment fragment, Runnable callback){
        fragment.getLifecycle().addObserver(new LocalBrodcastObserver(fragment.getContext(), this.name(), callback));
    }

    public void listen(FragmentActivity activity, Runnable callback){
        activity.getLifecycle().addObserver(new LocalBrodcastObserver(activity, this.name(), callback));
    }

    public void broadCast(Context context) {
        Intent intent = new Intent(name());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void broadCast() {
        Intent intent = new Intent(name());
        LocalBroadcastManager.getInstance(ThisApplication.getAppContext()).sendBroadcast(intent);
    }
}
