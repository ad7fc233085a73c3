package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Play services' location on a device (Robolectric shadows of the Play services classes the
 * app's location code goes through, which need Play services): a GoogleApiClient connects at once, the
 * location settings check (LocationServices.SettingsApi) answers success, and the fused location provider
 * reports the device's position to each callback that asks for updates. The device stands at VIP Road,
 * Zirakpur (a place of the seed's cities) until a try calls {@link #moveDevice}.
 */
public class LocationHost {
    private static Application run;
    private static double latitude;
    private static double longitude;
    private static final Map<LocationCallback, Looper> listeners = new HashMap<>();

    /** The device is carried to this point: the position of this run from now on, reported to each callback listening. */
    public static void moveDevice(double latitude, double longitude) {
        thisRun();
        LocationHost.latitude = latitude;
        LocationHost.longitude = longitude;
        listeners.forEach(LocationHost::report);
    }

    /** Each run (an application) starts with the device at its first place, no one listening. */
    private static void thisRun() {
        if (run != RuntimeEnvironment.getApplication()) {
            run = RuntimeEnvironment.getApplication();
            latitude = 30.6425;
            longitude = 76.8173;
            listeners.clear();
        }
    }

    private static void report(LocationCallback callback, Looper looper) {
        Location fix = new Location(LocationManager.FUSED_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        new Handler(looper).post(() -> {
            if (listeners.containsKey(callback)) {
                callback.onLocationResult(LocationResult.create(List.of(fix)));
            }
        });
    }

    /** GoogleApiClient.Builder: the client it builds is told of the builder's connection callbacks. */
    @Implements(GoogleApiClient.Builder.class)
    public static class ClientBuilder {
        @RealObject
        private GoogleApiClient.Builder builder;
        private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback) {
            callbacks.add(callback);
            return builder;
        }

        @Implementation
        protected GoogleApiClient build() {
            GoogleApiClient client = reflector(Real.class, builder).build();
            Shadow.<Client>extract(client).callbacks = callbacks;
            return client;
        }

        @ForType(GoogleApiClient.Builder.class)
        interface Real {
            @Direct
            GoogleApiClient build();
        }
    }

    /** The client GoogleApiClient.Builder makes (zabe in play-services-base 18.0.1): it connects at once. */
    @Implements(className = "com.google.android.gms.common.api.internal.zabe", isInAndroidSdk = false)
    public static class Client {
        @RealObject
        private GoogleApiClient client;
        private List<GoogleApiClient.ConnectionCallbacks> callbacks = List.of();
        private boolean connected;

        @Implementation
        protected void connect() {
            connected = true;
            new Handler(client.getLooper()).post(() -> {
                if (connected) {
                    callbacks.forEach(callback -> callback.onConnected(null));
                }
            });
        }

        @Implementation
        protected void disconnect() {
            connected = false;
        }

        @Implementation
        protected boolean isConnected() {
            return connected;
        }
    }

    /** LocationServices.SettingsApi (zzbk in play-services-location 17.0.0): the device's settings are as asked. */
    @Implements(className = "com.google.android.gms.internal.location.zzbk", isInAndroidSdk = false)
    public static class Settings {
        @Implementation
        protected PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            return PendingResults.immediatePendingResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
        }
    }

    /** FusedLocationProviderClient: each callback asking for updates is told the device's position. */
    @Implements(FusedLocationProviderClient.class)
    public static class Fused {
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            thisRun();
            listeners.put(callback, looper);
            report(callback, looper);
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            thisRun();
            listeners.remove(callback);
            return Tasks.forResult(null);
        }
    }
}
