/*
 * Routes lifecycle events to a LocalBrodcastObserver: ON_RESUME calls resume, ON_PAUSE calls
 * pause, and other events do nothing. Calls flagged onAny return at once, because the observer has
 * no ON_ANY method. When a MethodCallsLogger is supplied, a method runs only if approveCall
 * returns true for it.
 */
package com.galmerel.app.Helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LocalBrodcastObserver_LifecycleAdapter implements GeneratedAdapter {
    final LocalBrodcastObserver host;

    LocalBrodcastObserver_LifecycleAdapter(LocalBrodcastObserver host) {
        this.host = host;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("resume", 1)) {
                host.resume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("pause", 1)) {
                host.pause();
            }
            return;
        }
    }
}
