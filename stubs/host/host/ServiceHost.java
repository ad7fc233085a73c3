package host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the part of Android that runs a started service (a Robolectric shadow of
 * android.app.ContextImpl, whose own shadow only records the start and the stop): a service of the app
 * is created on the main thread at its first start, handed each start's intent and destroyed when it is
 * stopped, as on a device. An IntentService (GeoIntentService) handles each intent on its worker thread;
 * a plain Service (LocationService) runs until it is stopped.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ServiceHost extends ShadowContextImpl {
    private static Application run;
    /** The app's services running in this run, by class name. */
    private static final Map<String, ServiceController<?>> running = new HashMap<>();
    private static int lastStartId;

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName started = super.startService(service);
        Class<? extends Service> type = appService(service);
        if (type != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                ServiceController<?> controller = running().get(type.getName());
                if (controller == null) {
                    controller = Robolectric.buildService(type, service);
                    running().put(type.getName(), controller);
                    // onCreate alone: create() would run the main queue, and with it later starts before this one
                    controller.get().onCreate();
                }
                controller.withIntent(service).startCommand(0, ++lastStartId);
            });
        }
        return started;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        boolean stopped = super.stopService(service);
        Class<? extends Service> type = appService(service);
        if (type != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                ServiceController<?> controller = running().remove(type.getName());
                if (controller != null) {
                    controller.destroy();
                }
            });
        }
        return stopped;
    }

    private static Map<String, ServiceController<?>> running() {
        if (run != RuntimeEnvironment.getApplication()) {
            run = RuntimeEnvironment.getApplication();
            running.clear();
        }
        return running;
    }

    /** The service's class when it is one of this app's process, or null (another app's runs in that app's process). */
    private static Class<? extends Service> appService(Intent service) {
        try {
            return service.getComponent() == null ? null : Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
