package com.brivarex.upi.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The free additional-info slots of a UPI request; the app fills addInfo9 and addInfo10.
 */
public class AdditionalInfo implements Parcelable {
    @SerializedName("addInfo9")
    @Expose
    public String addInfo9;
    @SerializedName("addInfo10")
    @Expose
    public String addInfo10;

    public AdditionalInfo() {
    }

    protected AdditionalInfo(Parcel in) {
        addInfo9 = in.readString();
        addInfo10 = in.readString();
    }

    public static final Creator<AdditionalInfo> CREATOR = new Creator<AdditionalInfo>() {
        @Override
        public AdditionalInfo createFromParcel(Parcel in) {
            return new AdditionalInfo(in);
        }

        @Override
        public AdditionalInfo[] newArray(int size) {
            return new AdditionalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addInfo9);
        dest.writeString(addInfo10);
    }
}
