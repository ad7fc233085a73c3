/*
 * Describes a payee by virtual address, account and IFSC, MMID, mobile or other identifiers. It
 * implements Parcelable so instances can travel between Android components inside a Bundle or
 * Intent. The Parcel constructor and writeToParcel must handle the same eleven fields in the same
 * order, because a Parcel stores values by position with no keys.
 */
package com.brivarex.upi.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

public class BeneficiaryDetail implements Parcelable {
    public String virtualAddress;
    public String accountNo;
    public String ifsc;
    public String mmid;
    public String mobileNo;
    public String aadhaarNo;
    public String iin;
    public String nickName;
    public String name;
    public String addressType;
    public int beneficiaryId;

    /**
     * Needed by code that fills the fields directly, since the only other constructor reads from a
     * Parcel.
     */
    public BeneficiaryDetail() {
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them; swapping two lines here would
     * silently put, for example, the IFSC into accountNo.
     */
    protected BeneficiaryDetail(Parcel in) {
        virtualAddress = in.readString();
        accountNo = in.readString();
        ifsc = in.readString();
        mmid = in.readString();
        mobileNo = in.readString();
        aadhaarNo = in.readString();
        iin = in.readString();
        nickName = in.readString();
        name = in.readString();
        addressType = in.readString();
        beneficiaryId = in.readInt();
    }

    public static final Creator<BeneficiaryDetail> CREATOR = new Creator<BeneficiaryDetail>() {
        @Override
        public BeneficiaryDetail createFromParcel(Parcel in) {
            return new BeneficiaryDetail(in);
        }

        @Override
        public BeneficiaryDetail[] newArray(int size) {
            return new BeneficiaryDetail[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(virtualAddress);
        parcel.writeString(accountNo);
        parcel.writeString(ifsc);
        parcel.writeString(mmid);
        parcel.writeString(mobileNo);
        parcel.writeString(aadhaarNo);
        parcel.writeString(iin);
        parcel.writeString(nickName);
        parcel.writeString(name);
        parcel.writeString(addressType);
        // The int id is written last, so it must also be read last.
        parcel.writeInt(beneficiaryId);
    }
}
