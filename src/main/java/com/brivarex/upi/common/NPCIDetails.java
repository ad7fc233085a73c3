/*
 * Parcelable holder for account details, PIN-entry lengths and format details passed between
 * Android components. writeToParcel and the Parcel constructor must handle the same eleven fields
 * in the same order and types, because a Parcel is read back by position.
 */
package com.brivarex.upi.common;

import android.os.Parcel;
import android.os.Parcelable;

public class NPCIDetails implements Parcelable {

    public String accountNum;

    public String accountId;

    public String bankName;

    public String refUrl;

    public int otpLength;

    public int upiPinLength;

    public String uPinFType;

    public int atmLength;

    public String virtualAddress;

    public String mobileNo;

    public String formatType;


    /**
     * Used by the platform to rebuild instances; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<NPCIDetails> CREATOR = new Parcelable.Creator<NPCIDetails>() {

        @Override
        public NPCIDetails createFromParcel(Parcel in) {
            return new NPCIDetails(in);
        }

        @Override
        public NPCIDetails[] newArray(int size) {
            return new NPCIDetails[size];
        }
    };

    public NPCIDetails() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must go at the same position
     * in both or every later value shifts.
     */
    protected NPCIDetails(Parcel in) {
        this.accountNum = in.readString();
        this.accountId = in.readString();
        this.bankName = in.readString();
        this.refUrl = in.readString();
        this.otpLength = in.readInt();
        this.upiPinLength = in.readInt();
        this.uPinFType = in.readString();
        this.atmLength = in.readInt();
        this.virtualAddress = in.readString();
        this.mobileNo = in.readString();
        this.formatType = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountNum);
        dest.writeString(accountId);
        dest.writeString(bankName);
        dest.writeString(refUrl);
        dest.writeInt(otpLength);
        dest.writeInt(upiPinLength);
        dest.writeString(uPinFType);
        dest.writeInt(atmLength);
        dest.writeString(virtualAddress);
        dest.writeString(mobileNo);
        dest.writeString(formatType);
    }
}
