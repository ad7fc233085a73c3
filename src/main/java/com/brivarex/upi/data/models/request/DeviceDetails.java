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

    public DeviceDetails() {
    }

    protected DeviceDetails(Parcel in) {
        mobileNo = in.readString();
        oldMobileNo = in.readString();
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
    }
}
