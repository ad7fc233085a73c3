/*
 * Carries one transaction's display values, all as strings: amount, payer and payee addresses,
 * separate date and time, reference numbers, status text and response text. It has no Gson
 * annotations and exposes public fields plus a no-argument constructor. The Parcel constructor and
 * writeToParcel copy each of the eleven fields in the same sequence.
 */
package com.brivarex.upi.data.models.response.transact;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionDetail implements Parcelable {
    public String amount;
    public String payeeAddress;
    public String payerAddress;
    public String date;
    public String time;
    public String customerRefNumber;
    public String status;
    public String statusDesc;
    public String responseCode;
    public String responseMsg;
    public String transactRefNumber;

    public TransactionDetail() {
    }

    /**
     * Reads transactRefNumber right after customerRefNumber, matching writeToParcel rather than
     * declaration order. The two lists must stay identical, or values land in the wrong fields.
     */
    protected TransactionDetail(Parcel parcel) {
        amount = parcel.readString();
        payeeAddress = parcel.readString();
        payerAddress = parcel.readString();
        date = parcel.readString();
        time = parcel.readString();
        customerRefNumber = parcel.readString();
        transactRefNumber = parcel.readString();
        status = parcel.readString();
        statusDesc = parcel.readString();
        responseCode = parcel.readString();
        responseMsg = parcel.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TransactionDetail> CREATOR = new Creator<TransactionDetail>() {
        @Override
        public TransactionDetail createFromParcel(Parcel in) {
            return new TransactionDetail(in);
        }

        @Override
        public TransactionDetail[] newArray(int size) {
            return new TransactionDetail[size];
        }
    };

    /**
     * Zero, since only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument goes unused because every field is written as a plain string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(amount);
        parcel.writeString(payeeAddress);
        parcel.writeString(payerAddress);
        parcel.writeString(date);
        parcel.writeString(time);
        parcel.writeString(customerRefNumber);
        parcel.writeString(transactRefNumber);
        parcel.writeString(status);
        parcel.writeString(statusDesc);
        parcel.writeString(responseCode);
        parcel.writeString(responseMsg);
    }
}
