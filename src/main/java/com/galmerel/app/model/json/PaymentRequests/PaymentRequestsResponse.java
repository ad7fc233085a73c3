/*
 * Wraps a PaymentRequestsData as the data of a BaseResponse and makes it parcelable. Only that
 * wrapped object is written and read through the Parcel.
 */
package com.galmerel.app.model.json.PaymentRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.galmerel.app.model.json.BaseResponse;

public class PaymentRequestsResponse extends BaseResponse implements Parcelable {
    PaymentRequestsData data;

    public PaymentRequestsData getData() {
        return data;
    }

    public void setData(PaymentRequestsData data) {
        this.data = data;
    }

    /**
     * Nothing from BaseResponse is read here or written in writeToParcel, so only data survives a
     * Parcel round trip.
     */
    protected PaymentRequestsResponse(Parcel in) {
        // The class loader lets readParcelable resolve the class name written by writeParcelable
        // and reach PaymentRequestsData's CREATOR.
        data = in.readParcelable(PaymentRequestsData.class.getClassLoader());
    }

    public static final Creator<PaymentRequestsResponse> CREATOR =
            new Creator<PaymentRequestsResponse>() {
                @Override
                public PaymentRequestsResponse createFromParcel(Parcel in) {
                    return new PaymentRequestsResponse(in);
                }

                @Override
                public PaymentRequestsResponse[] newArray(int size) {
                    return new PaymentRequestsResponse[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the class name followed by data's own writeToParcel output. A null data is
        // written as a null marker and reads back as null.
        parcel.writeParcelable(data, i);
    }
}
