package com.brivarex.upi.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device part of a UPI request or reply: the mobile number bound to the device, and the one
 * bound before it.
 */
public class DeviceDetails implements Parcelable {
    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;
    @SerializedName("oldMobileNo")
    @Expose
    public String oldMobileNo;
    /**
     * The device's own identity, filled by DeviceDetailsSingleton: IMEI, SIM serial number(s) ("#"
     * between the SIMs of a dual-SIM device), Android id and the id the app generated for the
     * binding SMS.
     */
    @SerializedName("deviceId")
    @Expose
    public String deviceId;
    @SerializedName("simSerialNo")
    @Expose
    public String simSerialNo;
    @SerializedName("androidId")
    @Expose
    public String androidId;
    @SerializedName("appGenId")
    @Expose
    public String appGenId;

    public DeviceDetails() {
    }

    protected DeviceDetails(Parcel in) {
        mobileNo = in.readString();
        oldMobileNo = in.readString();
        deviceId = in.readString();
        simSerialNo = in.readString();
        androidId = in.readString();
        appGenId = in.readString();
    }

    public static final Creator<DeviceDetails> CREATOR = new Creator<DeviceDetails>() {
        @Override
        public DeviceDetails createFromParcel(Parcel in) {
            return new DeviceDetails(in);
        }

        @Override
        public DeviceDetails[] newArray(int size) {
            return new DeviceDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobileNo);
        dest.writeString(oldMobileNo);
        dest.writeString(deviceId);
        dest.writeString(simSerialNo);
        dest.writeString(androidId);
        dest.writeString(appGenId);
    }
}
