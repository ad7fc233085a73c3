/*
 * Forwards lifecycle events of UpiActivity to its handlers: ON_STOP calls onAppBackgrounded and
 * ON_START calls onAppForegrounded, and other events call nothing. When the hasLogger argument is
 * true the method returns before any check. Otherwise a null logger lets the call through, and a
 * non-null logger must approve it by name first.
 */
package com.galmerel.app.Controllers.Upi;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UpiActivity_LifecycleAdapter implements GeneratedAdapter {
    final UpiActivity activity;

    UpiActivity_LifecycleAdapter(UpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event,
                            boolean hasLogger, MethodCallsLogger logger) {
        // Differs from the hasLogger argument: true whenever a logger object is passed.
        boolean hasLogger_ = logger != null;
        // Nothing is observed for ON_ANY
        if (hasLogger){
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger_ || logger.approveCall("onAppBackgrounded", 1)) {
                activity.onAppBackgrounded();
            }
        } else if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger_ || logger.approveCall("onAppForegrounded", 1)) {
                activity.onAppForegrounded();
            }
        }
    }
}
