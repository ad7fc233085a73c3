/*
 * Holds one transaction reply that arrives as two nested JSON objects: the library part under
 * libResp and the server part under apiResp. As a Parcelable it can pass between Android
 * components. Each part writes itself, so this class only fixes the order, library part first and
 * then server part.
 */
package com.brivarex.upi.data.models.response.transact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NPCIAPIResponse implements Parcelable {
    @SerializedName("libResp")
    public PayLibResponse payLibResponse;
    @SerializedName("apiResp")
    public TransactResponse transactResponse;

    /**
     * Reads in the same order that writeToParcel writes. Each class loader lets the Parcel find
     * that nested type's CREATOR.
     */
    protected NPCIAPIResponse(Parcel parcel) {
        payLibResponse = parcel.readParcelable(PayLibResponse.class.getClassLoader());
        transactResponse = parcel.readParcelable(TransactResponse.class.getClassLoader());
    }

    public static final Creator<NPCIAPIResponse> CREATOR = new Creator<NPCIAPIResponse>() {
        @Override
        public NPCIAPIResponse createFromParcel(Parcel in) {
            return new NPCIAPIResponse(in);
        }

        @Override
        public NPCIAPIResponse[] newArray(int size) {
            return new NPCIAPIResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(payLibResponse, i);
        parcel.writeParcelable(transactResponse, i);
    }
}
