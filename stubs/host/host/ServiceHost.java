package host;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Stands in for the part of Android that runs a started service (a Robolectric shadow of
 * android.app.ContextImpl, whose own shadow only records the start): an IntentService of the app is
 * created on the main thread and handed the intent, which it handles on its worker thread, as on a device.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ServiceHost extends ShadowContextImpl {
    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName started = super.startService(service);
        try {
            Class<?> type = Class.forName(service.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                new Handler(Looper.getMainLooper()).post(() ->
                        Robolectric.buildService(type.asSubclass(IntentService.class), service).create().startCommand(0, 1));
            }
        } catch (ClassNotFoundException e) {
            // another app's service: it runs in that app's process
        }
        return started;
    }
}
