/*
 * Holds one collect request record that Gson fills from the JSON keys named in @SerializedName,
 * and Android components can pass it as a Parcelable. writeToParcel writes an int, a nested
 * CollectRequest, then fifteen strings. The Parcel constructor reads them back in that same order.
 * Any change to one side has to be made to the other.
 */
package com.brivarex.upi.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.request.RequestInfo;

public class CollectRequest implements Parcelable {
    @SerializedName("upiTrnRefNo")
    public String upiTrnRefNo;
    @SerializedName("txnAmount")
    public String amount;
    @SerializedName("txnNote")
    public String remarks;
    @SerializedName("collectExpTime")
    public String expTime;
    @SerializedName("custRefNo")
    public String custRefNo;
    public int notificationIcon;
    public String payeeName;
    @SerializedName("payeeVa")
    public String beneficiaryVpa;
    @SerializedName("txnId")
    public String txnId;
    public String expiryValue;
    @SerializedName("pyAccNo")
    public String pyAccNo;
    @SerializedName("reqDate")
    public String reqDate;
    @SerializedName("expDate")
    public String expDate;
    /**
     * These fields are typed Object, so Gson fills them with whatever JSON shape arrives, such as
     * a string, a number, a map or a list.
     */
    public Object transAmount;
    public Object transRemarks;
    public Object payerName;
    @SerializedName("payerVa")
    public String selfVpa;
    public RequestInfo requestInfo;

    private String title;
    private String body;
    private String time;

    /**
     * A field of this same type lets one request wrap another, and it is parceled recursively; a
     * null writes and reads back as null.
     */
    public CollectRequest collectRequest;

    public CollectRequest(){

    }

    protected CollectRequest(Parcel in) {
        notificationIcon = in.readInt();
        // This class's own loader is passed so the Parcel can find CREATOR for the nested object.
        collectRequest = in.readParcelable(CollectRequest.class.getClassLoader());
        payeeName = in.readString();
        beneficiaryVpa = in.readString();
        selfVpa = in.readString();
        upiTrnRefNo = in.readString();
        txnId = in.readString();
        pyAccNo = in.readString();
        reqDate = in.readString();
        expTime = in.readString();
        expDate = in.readString();
        remarks = in.readString();
        amount = in.readString();
        custRefNo = in.readString();
        title = in.readString();
        body = in.readString();
        time = in.readString();
    }

    /**
     * Parcel and Bundle use this to rebuild instances, and newArray supports typed arrays of the
     * class.
     */
    public static final Creator<CollectRequest> CREATOR = new Creator<CollectRequest>() {
        @Override
        public CollectRequest createFromParcel(Parcel in) {
            return new CollectRequest(in);
        }

        @Override
        public CollectRequest[] newArray(int size) {
            return new CollectRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationIcon);
        // The order here must mirror the Parcel constructor, because inserting or moving a write
        // shifts every later read onto the wrong field.
        dest.writeParcelable(collectRequest, flags);
        dest.writeString(payeeName);
        dest.writeString(beneficiaryVpa);
        dest.writeString(selfVpa);
        dest.writeString(upiTrnRefNo);
        dest.writeString(txnId);
        dest.writeString(pyAccNo);
        dest.writeString(reqDate);
        dest.writeString(expTime);
        dest.writeString(expDate);
        dest.writeString(remarks);
        dest.writeString(amount);
        dest.writeString(custRefNo);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(time);
    }
}
