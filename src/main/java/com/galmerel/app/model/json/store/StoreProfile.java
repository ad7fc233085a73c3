/*
 * Holds a store profile's list of addresses and its FCM token, which Gson reads from the keys
 * addresses and fcmToken. These fields have no @Expose, so a Gson instance configured to require
 * @Expose would skip both of them.
 */
package com.galmerel.app.model.json.store;

import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.address.Address;

import java.util.ArrayList;

public class StoreProfile {

    @SerializedName("addresses")
    ArrayList<Address> addresses;

    @SerializedName("fcmToken")
    String fcmToken;

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
