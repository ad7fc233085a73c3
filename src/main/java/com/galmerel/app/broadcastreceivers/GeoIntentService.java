package com.galmerel.app.broadcastreceivers;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.List;
import java.util.Locale;

/**
 * Turns the map's centre into an address: the address line goes back under RESULT_DATA_KEY,
 * with "pin", "city" and "state", to the receiver the address screen passed (result 0 when an
 * address was found, 1 when not).
 */
public class GeoIntentService extends IntentService {

    public GeoIntentService() {
        super("GeoIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER");
        Location location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA");
        if (receiver == null || location == null) {
            return;
        }
        List<Address> addresses = null;
        try {
            addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        if (addresses == null || addresses.isEmpty()) {
            bundle.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", "");
            receiver.send(1, bundle);
            return;
        }
        Address address = addresses.get(0);
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                line.append(", ");
            }
            line.append(address.getAddressLine(i));
        }
        bundle.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", line.toString());
        bundle.putString("pin", address.getPostalCode());
        bundle.putString("city", address.getLocality());
        bundle.putString("state", address.getAdminArea());
        receiver.send(0, bundle);
    }
}
