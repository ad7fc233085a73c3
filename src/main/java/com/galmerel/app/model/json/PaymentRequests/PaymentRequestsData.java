/*
 * Adds a list of collect requests and a response string to the library's UpiData. Both are carried
 * through a Parcel after whatever UpiData itself writes. The list travels as one JSON string, so
 * Gson handles the element objects rather than Parcel.
 */
package com.galmerel.app.model.json.PaymentRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.brivarex.upi.data.models.UpiData;
import com.galmerel.app.model.json.Collect.CollectRequest;

import java.util.List;

/**
 * Parcels the UpiData fields, then collectList as its JSON and resp.
 */
public class PaymentRequestsData extends UpiData implements Parcelable {
    /**
     * Typed with the app's CollectRequest subclass, so the JSON round trip keeps txnMode and
     * verified on each element.
     */
    @SerializedName("collectList")
    public List<CollectRequest> collectList;

    String resp;

    /**
     * Reads in the order writeToParcel writes; anything else written there must be read here in
     * the same order.
     */
    public PaymentRequestsData(Parcel parcel) {
        super(parcel);
        // The TypeToken keeps the generic element type so Gson builds CollectRequest objects
        // rather than plain maps. A null list is written as the JSON text "null" and reads back as
        // null.
        collectList = new Gson().fromJson(parcel.readString(), new TypeToken<List<CollectRequest>>() {
        }.getType());
        resp = parcel.readString();
    }

    public List<CollectRequest> getCollectList() {
        return collectList;
    }

    public String getResp() {
        return resp;
    }

    public void setCollectList(List<CollectRequest> collectList) {
        this.collectList = collectList;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }

    public static final Creator<PaymentRequestsData> CREATOR = new Creator<PaymentRequestsData>() {
        @Override
        public PaymentRequestsData createFromParcel(Parcel parcel) {
            return new PaymentRequestsData(parcel);
        }

        @Override
        public PaymentRequestsData[] newArray(int size) {
            return new PaymentRequestsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Called first, to match super(parcel) being the first read in the constructor.
        super.writeToParcel(parcel, i);
        parcel.writeString(new Gson().toJson(collectList));
        parcel.writeString(resp);
    }
}
