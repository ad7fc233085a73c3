package com.galmerel.app.broadcastreceivers;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.LocationHelper;

/**
 * Follows the device's location while it runs (LocationHelper starts and stops it): each fix is
 * kept in AppPreferences and announced with the "location_send" broadcast, which the map screens
 * answer by centring on it.
 */
public class LocationService extends Service {

    private FusedLocationProviderClient locationClient;

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            if (location == null) {
                return;
            }
            AppPreferences.setLat(location.getLatitude());
            AppPreferences.setLng(location.getLongitude());

            Intent intent = new Intent();
            intent.setAction("location_send");
            intent.putExtra("location", location.getAccuracy());
            sendBroadcast(intent);
        }
    };

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            try {
                locationClient.requestLocationUpdates(LocationHelper.createLocationRequest(), locationCallback, Looper.getMainLooper());
            } catch (SecurityException e) {
                e.printStackTrace();
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
