package com.brivarex.upi.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reference part of a UPI request or reply: the PSP id, the app's reference number, the
 * server's reply reference and, for a payment, the merchant order number.
 */
public class RequestInfo implements Parcelable {
    @SerializedName("pspId")
    @Expose
    public Long pspId;
    @SerializedName("pspRefNo")
    @Expose
    public String pspRefNo;
    @SerializedName("pspRespRefNo")
    @Expose
    public String pspRespRefNo;
    @SerializedName("meOrderNo")
    @Expose
    public String meOrderNo;

    public RequestInfo() {
    }

    protected RequestInfo(Parcel in) {
        pspId = (Long) in.readValue(Long.class.getClassLoader());
        pspRefNo = in.readString();
        pspRespRefNo = in.readString();
        meOrderNo = in.readString();
    }

    public static final Creator<RequestInfo> CREATOR = new Creator<RequestInfo>() {
        @Override
        public RequestInfo createFromParcel(Parcel in) {
            return new RequestInfo(in);
        }

        @Override
        public RequestInfo[] newArray(int size) {
            return new RequestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pspId);
        dest.writeString(pspRefNo);
        dest.writeString(pspRespRefNo);
        dest.writeString(meOrderNo);
    }
}
