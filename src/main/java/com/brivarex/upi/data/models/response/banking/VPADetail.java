/*
 * Describes one virtual payment address with a name, status flags and its linked accounts, mapped
 * from JSON by Gson and passable as a Parcelable. Each AccountDetail in accountDetails is
 * parcelled through its own CREATOR, so the whole tree round-trips in one parcel, apart from the
 * bitmap.
 */
package com.brivarex.upi.data.models.response.banking;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VPADetail implements Parcelable {

    @SerializedName("beneficiaryId")
    public String id;
    @SerializedName("virtualAddress")
    public String vpaId;
    /**
     * This field is neither written to nor read from the parcel, so a copy rebuilt by CREATOR has
     * qrBitmap set to null.
     */
    public Bitmap qrBitmap;
    @SerializedName("spamVirtualAddress")
    public String spamVpaId;
    @SerializedName("name")
    public String name;
    @SerializedName("accountInfo")
    public List<AccountDetail> accountDetails;
    /**
     * Read from the JSON key defVPAStatus and parcelled as a single 0 or 1 byte.
     */
    @SerializedName("defVPAStatus")
    public boolean isDefault;
    public String status;
    public String statusDesc;
    public boolean isVerified;
    @SerializedName("spamRefNo")
    public long spamRefNo;

    public static final Creator<VPADetail> CREATOR = new Creator<VPADetail>() {
        @Override
        public VPADetail createFromParcel(Parcel in) {
            return new VPADetail(in);
        }

        @Override
        public VPADetail[] newArray(int size) {
            return new VPADetail[size];
        }
    };

    public VPADetail() {
    }

    protected VPADetail(Parcel in) {
        id = in.readString();
        vpaId = in.readString();
        spamVpaId = in.readString();
        name = in.readString();
        accountDetails = in.createTypedArrayList(AccountDetail.CREATOR);
        isDefault = in.readByte() != 0;
        status = in.readString();
        statusDesc = in.readString();
        isVerified = in.readByte() != 0;
        spamRefNo = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns only vpaId, which is null until it is set.
     */
    @Override
    public String toString() {
        return vpaId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(vpaId);
        dest.writeString(spamVpaId);
        dest.writeString(name);
        dest.writeTypedList(accountDetails);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(status);
        dest.writeString(statusDesc);
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeLong(spamRefNo);
    }
}
