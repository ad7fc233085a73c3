package com.galmerel.app.model.json.PaymentRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.UpiData;
import com.galmerel.app.model.json.Collect.CollectRequest;

import java.util.List;

/**
 * Only resp is parcelled; collectList comes from JSON alone and is null after a parcel round trip,
 * as are any UpiData fields.
 */
public class PaymentRequestsData extends UpiData implements Parcelable {
    @SerializedName("collectList")
    public List<CollectRequest> collectList;

    String resp;

    /**
     * Reads just resp, matching writeToParcel; anything else written there must be read here in
     * the same order.
     */
    public PaymentRequestsData(Parcel parcel) {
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
        // collectList is not written, so a receiver rebuilding this object loses the list.
        parcel.writeString(resp);
    }
}
