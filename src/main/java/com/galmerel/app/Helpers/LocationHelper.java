/*
 * Runs the steps needed before LocationService can start: the runtime permission, a Google Play
 * services client connection, and a location settings check with its resolution dialog.
 * requestLocation is the entry point. On API 23 and above it checks the fine-location permission
 * or requests it with code 1, and the answer comes through onRequestPermissionsResult. On API 21
 * it connects the client directly. On other versions it inspects the providers and either shows a
 * GPS dialog or starts the service. After the client connects, onConnected runs
 * checkLocationSettings, whose result either starts the service or opens a resolution dialog with
 * code 1000. The host activity must forward permission and activity results, because this class
 * does not receive them on its own.
 */
package com.galmerel.app.Helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmerel.app.R;
import com.galmerel.app.broadcastreceivers.LocationService;
import com.galmerel.app.utils.ToastUtils;

import java.util.List;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public GoogleApiClient apiClient;
    FragmentActivity activity;
    private LocationRequest locationRequest;

    public LocationHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses high accuracy, with updates every 30000 ms (30 s) but never faster than every 5000 ms
     * (5 s). The method is static, so it can be called without a helper instance.
     */
    public static LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30000 * 1);
        mLocationRequest.setFastestInterval(5000 * 1);
        return mLocationRequest;
    }

    /**
     * The failure is only logged to Analytics. No retry is made and the service is not started.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Connection Failed");
        bundle.putString(FirebaseAnalytics.Param.SOURCE, "Google Location helper");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Error");
        FirebaseAnalytics.getInstance(activity).logEvent("location_tracking_error",bundle);
    }

    /**
     * The settings check needs a connected client, which is why it is started from this callback.
     */
    @Override
    public void onConnected(Bundle bundle) {
        checkLocationSettings();
    }


    /**
     * Registers this helper for both connection callbacks and builds the client on the application
     * context.
     */
    public void buildApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity.getApplicationContext());
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
    }

    /**
     * The client is built on first use. A connected client is disconnected first so that connect()
     * opens a fresh connection, and its onConnected runs the settings check again.
     */
    public void connectApiClient() {
        if (apiClient == null) {
            buildApiClient();
        }
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
        apiClient.connect();
    }

    // 1000 is the request code of the location settings resolution dialog
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resolution the user accepted (code 1000 with RESULT_OK) starts the location service on
        // API 21 and above.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (requestCode == 1000 && resultCode != Activity.RESULT_OK) {
                    apiClient = null;
                    activity.getSupportFragmentManager().popBackStack();
                    ToastUtils.showToast(activity.getString(R.string.lbl_permission_denied));
                } else {
                    startLocationService();
                }
            }
        }

        // Cancelling the resolution dialog pops the current back stack entry and shows the
        // permission-denied toast. Any exception from the fragment manager is printed and not
        // rethrown.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1000) {
            try {
                activity.getSupportFragmentManager().popBackStack();
                ToastUtils.showToast(activity.getString(R.string.lbl_permission_denied));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code 1 matches the request made in requestLocation. An empty grant array, which is what an
     * interrupted request returns, counts as a denial.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    connectApiClient();
                } else {
                    activity.getSupportFragmentManager().popBackStack();
                    ToastUtils.showToast(activity.getString(R.string.lbl_permission_denied));
                }
                return;
            }
        }
    }

    /**
     * Reports whether the device has a GPS provider at all, not whether it is switched on. It
     * returns false when the location manager or its provider list is unavailable.
     */
    public boolean isGpsAvailable() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        List<String> providers = manager.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * The check runs asynchronously, so the request returned here is only the one being checked.
     * Its outcome arrives later in the callback below.
     */
    public LocationRequest checkLocationSettings() {
        locationRequest = createLocationRequest();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Passing true has the settings check treat BLE as needed.
        builder.setNeedBle(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                Status status = result.getStatus();
                result.getLocationSettingsStates();
                // Status codes other than these three are ignored, and the service is not started
                // for them.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        startLocationService();
                        break;
                    case (LocationSettingsStatusCodes.RESOLUTION_REQUIRED):
                        try {

                            // The resolution dialog is shown only on devices that have a GPS
                            // provider. Otherwise nothing happens.
                            if (isGpsAvailable()) {
                                // The outcome goes to the activity's onActivityResult with code
                                // 1000, and the activity must pass it on to this helper.
                                status.startResolutionForResult(activity, 1000);
                            }
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Toast.makeText(activity.getApplicationContext(), "Please enable your Gps", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        return locationRequest;
    }

    public void requestLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                connectApiClient();

            } else {
                // Code 1 is answered in onRequestPermissionsResult, which connects the client when
                // the permission is granted.
                activity.requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        } else {
            // API 21 skips the permission check and goes straight to the client and settings
            // check. API 22 falls through to the provider checks below.
            if (Build.VERSION.SDK_INT == 21) {
                connectApiClient();
            } else {
                // With GPS hardware, the GPS provider must be enabled. Without it, the network
                // provider must be enabled. In either case the dialog is shown if the provider is
                // off.
                LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (isGpsAvailable()) {
                    if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showGpsDialog();
                    } else {
                        startLocationService();
                    }
                } else if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    showGpsDialog();
                } else {
                    startLocationService();
                }
            }
        }
    }

    public void showGpsDialog() {
        // The first listener cancels the dialog and finishes the activity. The second opens the
        // system location settings screen.
        DialogHelper.of(activity).showConfirmationDialog(activity.getString(R.string.lbl_gps_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                activity.finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(myIntent);
            }
        }, activity.getString(R.string.msg_gps_not_enabled_go_to_setting));

    }

    /**
     * The service starts only if the GPS or the network provider is enabled; otherwise the method
     * does nothing. Exceptions from starting it are printed and not rethrown.
     */
    public void startLocationService() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            try {
                Intent serviceIntent = new Intent(activity.getApplicationContext(), LocationService.class);
                activity.startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopLocationService() {
        try {
            Intent serviceIntent = new Intent(activity.getApplicationContext(), LocationService.class);
            activity.stopService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged under the same event name as a connection failure, and told apart from it by the item
     * name.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Connection Suspended");
        bundle.putString(FirebaseAnalytics.Param.SOURCE, "Google Location helper");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Error");
        FirebaseAnalytics.getInstance(activity).logEvent("location_tracking_error",bundle);
    }
}
