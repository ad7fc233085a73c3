/*
 * Carries a payment's details and outcome (payee name, amount, VPA, status, ids, response code)
 * between components as a Parcelable. writeToParcel writes an int, ten strings, another int and
 * seven strings. The Parcel constructor reads them back in that exact order. Of all these fields,
 * only transRRN and transId carry @SerializedName.
 */
package com.brivarex.upi.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpiData implements Parcelable {
    public int intentFlag;
    public String name;
    public String amount;
    public String expiryValue;
    public String remarks;
    public String payerName;
    public String vpa;
    public String status;
    public String statusDesc;
    /**
     * The annotation repeats the field name, so the JSON key stays "transRRN" even if the Java
     * field is renamed.
     */
    @SerializedName("transRRN")
    public String transRRN;
    @SerializedName("transId")
    public String transId;
    /**
     * Holds 0 when it is never set or absent from the JSON.
     */
    public int errorCode;
    public String meOrderNo;
    public String meRefNo;
    public String transApprNo;
    public String dateTime;
    public String respCode;
    public String mccCode;
    public String jposId;

    public UpiData() {
    }

    protected UpiData(Parcel in) {
        intentFlag = in.readInt();
        name = in.readString();
        amount = in.readString();
        expiryValue = in.readString();
        remarks = in.readString();
        payerName = in.readString();
        vpa = in.readString();
        status = in.readString();
        statusDesc = in.readString();
        // transId is read before transRRN to match the write order, even though the declarations
        // list transRRN first.
        transId = in.readString();
        transRRN = in.readString();
        // errorCode is an int that sits between the strings, and reading it as a string would
        // shift every later field.
        errorCode = in.readInt();
        meOrderNo = in.readString();
        meRefNo = in.readString();
        transApprNo = in.readString();
        dateTime = in.readString();
        respCode = in.readString();
        mccCode = in.readString();
        jposId = in.readString();
    }

    public static final Creator<UpiData> CREATOR = new Creator<UpiData>() {
        @Override
        public UpiData createFromParcel(Parcel in) {
            return new UpiData(in);
        }

        @Override
        public UpiData[] newArray(int size) {
            return new UpiData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor depends on this exact order of writes.
        dest.writeInt(intentFlag);
        dest.writeString(name);
        dest.writeString(amount);
        dest.writeString(expiryValue);
        dest.writeString(remarks);
        dest.writeString(payerName);
        dest.writeString(vpa);
        dest.writeString(status);
        dest.writeString(statusDesc);
        dest.writeString(transId);
        dest.writeString(transRRN);
        dest.writeInt(errorCode);
        dest.writeString(meOrderNo);
        dest.writeString(meRefNo);
        dest.writeString(transApprNo);
        dest.writeString(dateTime);
        dest.writeString(respCode);
        dest.writeString(mccCode);
        dest.writeString(jposId);
    }
}
