/*
 * Describes a payment recipient: its virtual address, name, VPA type, mobile, MMID, account number
 * and id, IFSC and bank code. Gson maps it from JSON, and it can be passed between components as a
 * Parcelable. Every JSON-mapped field also carries @Expose, so it is kept when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. bankCode has neither annotation and is skipped by such a
 * Gson. The ten strings are parceled in a fixed order, from vpaType to bankCode.
 */
package com.brivarex.upi.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeDetails implements Parcelable {
    @SerializedName("virtualAddress")
    @Expose
    public String virtualAddress;
    /**
     * The JSON key is lowercase "payeename", not "name".
     */
    @SerializedName("payeename")
    @Expose
    public String name;
    @SerializedName("vpaType")
    @Expose
    public String vpaType;
    @SerializedName("aadharNo")
    @Expose
    public String aadharNo;
    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;
    @SerializedName("accId")
    @Expose
    public String accountId;
    @SerializedName("mmId")
    @Expose
    public String mmId;
    @SerializedName("accountNo")
    @Expose
    public String accountNo;
    @SerializedName("ifsc")
    @Expose
    public String ifsc;
    public String bankCode;

    /**
     * This no-argument constructor lets Gson create the object directly and lets callers fill
     * fields one by one.
     */
    public PayeeDetails() {
    }

    /**
     * Reads follow writeToParcel's order, not the declaration order, so any mismatch would assign
     * values to the wrong fields.
     */
    protected PayeeDetails(Parcel in) {
        vpaType = in.readString();
        virtualAddress = in.readString();
        aadharNo = in.readString();
        mobileNo = in.readString();
        mmId = in.readString();
        accountNo = in.readString();
        ifsc = in.readString();
        name = in.readString();
        accountId = in.readString();
        bankCode = in.readString();
    }

    public static final Creator<PayeeDetails> CREATOR = new Creator<PayeeDetails>() {
        @Override
        public PayeeDetails createFromParcel(Parcel in) {
            return new PayeeDetails(in);
        }

        @Override
        public PayeeDetails[] newArray(int size) {
            return new PayeeDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract the Parcel constructor depends on.
        dest.writeString(vpaType);
        dest.writeString(virtualAddress);
        dest.writeString(aadharNo);
        dest.writeString(mobileNo);
        dest.writeString(mmId);
        dest.writeString(accountNo);
        dest.writeString(ifsc);
        dest.writeString(name);
        dest.writeString(accountId);
        dest.writeString(bankCode);
    }
}
