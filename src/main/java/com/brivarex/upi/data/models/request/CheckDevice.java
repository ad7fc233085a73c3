/*
 * Device and SIM details for a device check, mapped to JSON through the Gson annotations and also
 * Parcelable so they can pass between Android components. Eleven string fields are written and
 * read in one fixed order. The Parcel constructor and writeToParcel must therefore change
 * together.
 */
package com.brivarex.upi.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckDevice implements Parcelable {

    /**
     * A boxed Integer, so it can stay null; Gson leaves null fields out by default.
     */
    @SerializedName("pspId")
    @Expose
    public Integer pspId;

    @SerializedName("pspRefNo")
    @Expose
    public String pspRefNo;

    @SerializedName("deviceId")
    @Expose
    public String deviceId;

    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;

    @SerializedName("simSerialNo")
    @Expose
    public String simSerialNo;

    @SerializedName("geocode")
    @Expose
    public String geocode;

    @SerializedName("location")
    @Expose
    public String location;

    @SerializedName("ip")
    @Expose
    public String ip;

    @SerializedName("os")
    @Expose
    public String os;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("app")
    @Expose
    public String app;

    @SerializedName("capability")
    @Expose
    public String capability;

    /**
     * The only constructor; its reads mirror writeToParcel one to one, since a Parcel has no field
     * names and one mismatch shifts every later value.
     */
    protected CheckDevice(Parcel in) {
        pspRefNo = in.readString();
        deviceId = in.readString();
        mobileNo = in.readString();
        simSerialNo = in.readString();
        geocode = in.readString();
        location = in.readString();
        ip = in.readString();
        os = in.readString();
        type = in.readString();
        app = in.readString();
        capability = in.readString();
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays when a CheckDevice is
     * unparceled.
     */
    public static final Creator<CheckDevice> CREATOR = new Creator<CheckDevice>() {
        @Override
        public CheckDevice createFromParcel(Parcel in) {
            return new CheckDevice(in);
        }

        @Override
        public CheckDevice[] newArray(int size) {
            return new CheckDevice[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not needed because every value written is a plain string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pspRefNo);
        parcel.writeString(deviceId);
        parcel.writeString(mobileNo);
        parcel.writeString(simSerialNo);
        parcel.writeString(geocode);
        parcel.writeString(location);
        parcel.writeString(ip);
        parcel.writeString(os);
        parcel.writeString(type);
        parcel.writeString(app);
        parcel.writeString(capability);
    }
}
