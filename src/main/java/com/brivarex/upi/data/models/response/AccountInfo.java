/*
 * Carries one bank account's summary as returned in JSON and lets it pass between Android
 * components as a Parcelable. The Parcel constructor reads the seven fields in exactly the order
 * writeToParcel writes them, with ints and strings interleaved, so the two must always change
 * together.
 */
package com.brivarex.upi.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AccountInfo implements Parcelable {
    @Expose
    @SerializedName("accId")
    public int accId;
    @Expose
    @SerializedName("maskedAccountNumber")
    public String maskedAccountNumber;
    @Expose
    @SerializedName("ifscCode")
    public String ifscCode;
    @Expose
    @SerializedName("uPinLength")
    public int uPinLength;
    @Expose
    @SerializedName("bankId")
    public int bankId;
    @Expose
    @SerializedName("accountBalance")
    public String accountBalance;
    @Expose
    @SerializedName("accountName")
    public String accountName;

    /**
     * Reachable only through CREATOR and subclasses. The class has no no-argument constructor, so
     * Gson creates instances without running one.
     */
    protected AccountInfo(Parcel in) {
        accId = in.readInt();
        maskedAccountNumber = in.readString();
        ifscCode = in.readString();
        // uPinLength is an int, so it is read with readInt at the same position where writeInt put
        // it; reading any other type there would misalign every later field.
        uPinLength = in.readInt();
        bankId = in.readInt();
        accountBalance = in.readString();
        accountName = in.readString();
    }

    /**
     * The platform looks up this static creator by name to rebuild AccountInfo objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accId);
        dest.writeString(maskedAccountNumber);
        dest.writeString(ifscCode);
        dest.writeInt(uPinLength);
        dest.writeInt(bankId);
        dest.writeString(accountBalance);
        dest.writeString(accountName);
    }
}
