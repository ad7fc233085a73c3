/*
 * Models one store as Gson maps it from JSON: address, distance, estimated delivery time,
 * messaging user id, id, images, open flag, name, phone number and store type. Each field's JSON
 * key is set by its @SerializedName annotation rather than its Java name. Every field has a plain
 * getter and setter that store and return values unchanged, and the class is Serializable.
 */
package com.galmerel.app.model.json.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.address.Address;

import java.io.Serializable;
import java.util.List;

public class Store implements Serializable {

    @Expose
    @SerializedName("address")
    private Address address;

    @Expose
    @SerializedName("distance")
    private double distance;

    /**
     * A JSON body without this key leaves the value at 0, and distance above behaves the same way.
     */
    @Expose
    @SerializedName("estDeliveryTime")
    private int estDeliveryTime;

    @Expose
    @SerializedName("fcmUserId")
    private String fcmUserId;

    /**
     * Read from the JSON key _id, so renaming this Java field keeps the mapping, while changing
     * the annotation breaks it.
     */
    @Expose
    @SerializedName("_id")
    private String id;

    /**
     * Starts null, so a store whose JSON has no images key returns null from getImages rather than
     * an empty list.
     */
    @Expose
    @SerializedName("images")
    private List<String> images = null;

    /**
     * A missing isStoreOpen key leaves this false, so such a store reads as closed through
     * isStoreOpen().
     */
    @Expose
    @SerializedName("isStoreOpen")
    private boolean isStoreOpen;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("storeType")
    private String storeType;

    public Address getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public int getEstDeliveryTime() {
        return estDeliveryTime;
    }

    public String getFcmUserId() {
        return fcmUserId;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStoreType() {
        return storeType;
    }

    public boolean isStoreOpen() {
        return isStoreOpen;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEstDeliveryTime(int estDeliveryTime) {
        this.estDeliveryTime = estDeliveryTime;
    }

    public void setFcmUserId(String fcmUserId) {
        this.fcmUserId = fcmUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Named setStoreOpen to pair with the isStoreOpen getter, following the bean pattern for a
     * boolean field that carries an is-prefix.
     */
    public void setStoreOpen(boolean storeOpen) {
        isStoreOpen = storeOpen;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
