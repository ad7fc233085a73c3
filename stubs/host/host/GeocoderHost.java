package host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the device's geocoder (a Robolectric shadow of android.location.Geocoder, which needs a
 * device's geocoding service): it names the places of its own small table, nearest to the point first.
 */
@Implements(Geocoder.class)
public class GeocoderHost {
    /** Address line, pincode, city, state, latitude, longitude: places of the cities the backend's seed serves. */
    private static final Object[][] PLACES = {
            {"VIP Road, Zirakpur, Punjab 140603", "140603", "Zirakpur", "Punjab", 30.6425, 76.8173},
            {"Main Market, VIP Road, Zirakpur, Punjab 140603", "140603", "Zirakpur", "Punjab", 30.6431, 76.8173},
            {"Baltana, Zirakpur, Punjab 140604", "140604", "Zirakpur", "Punjab", 30.6612, 76.8237},
            {"Karol Bagh, New Delhi, Delhi 110005", "110005", "New Delhi", "Delhi", 28.6519, 77.1909},
            {"Saket, New Delhi, Delhi 110017", "110017", "New Delhi", "Delhi", 28.5245, 77.2066},
    };

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, (String) place[0]);
            address.setPostalCode((String) place[1]);
            address.setLocality((String) place[2]);
            address.setAdminArea((String) place[3]);
            address.setLatitude((Double) place[4]);
            address.setLongitude((Double) place[5]);
            found.add(address);
        }
        found.sort(Comparator.comparingDouble(a -> distance(a, latitude, longitude)));
        return found.subList(0, Math.min(maxResults, found.size()));
    }

    private static float distance(Address address, double latitude, double longitude) {
        float[] metres = new float[1];
        Location.distanceBetween(address.getLatitude(), address.getLongitude(), latitude, longitude, metres);
        return metres[0];
    }
}
