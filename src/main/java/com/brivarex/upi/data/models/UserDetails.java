/*
 * Holds a user's profile (name, contacts, merchant flags, business code and address, security
 * question), the VPA and account id in use, and the daily transaction limits. Gson fills it from
 * JSON, and it can be passed between components as a Parcelable. Booleans travel in the parcel as
 * single bytes, 1 for true and 0 for false. The nested SecurityQuestion is written and read as a
 * Parcelable. The public Parcel constructor reads the values in the exact order writeToParcel
 * writes them.
 */
package com.brivarex.upi.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.request.AppPin;
import com.brivarex.upi.data.models.response.SecurityQuestion;

public class UserDetails implements Parcelable {
    public String name;
    @SerializedName("email")
    public String emailId;
    @SerializedName("altMobNo")
    public String alternativeMobileNumber;
    public boolean isMerchant;
    public boolean showMerchant;
    @SerializedName("mcc")
    public String businessTypeCode;
    @SerializedName("mobileNo")
    public String mobileNumber;
    @SerializedName("businessAddress")
    public String address;
    @SerializedName("secretDetails")
    public SecurityQuestion securityQuestion;
    public AppPin appPin;

    /* VPA Currently Being used uniquely identifies each account .*/
    @SerializedName("virtualAddress")
    public String tempVPA;
    // Uniquely identifier for the VPA.
    @SerializedName("accountId")
    public int tempAccountId;
    // Is the VPA the default VPA?
    public boolean defVPAStatus;
    /**
     * The limits are kept as the strings received, so any arithmetic on them needs parsing first.
     */
    @SerializedName("oldPerDayTxnLimit")
    public String oldPerDayTxnLimit;
    @SerializedName("availableLimit")
    public String availableLimit;
    @SerializedName("perDayTxnLimit")
    public String perDayTxnLimit;


    public UserDetails() {
    }

    public UserDetails(Parcel in) {
        name = in.readString();
        emailId = in.readString();
        alternativeMobileNumber = in.readString();
        // A read value counts as true when it is nonzero, which matches the 1 or 0 written below.
        isMerchant = in.readByte() != 0;
        showMerchant = in.readByte() != 0;
        businessTypeCode = in.readString();
        mobileNumber = in.readString();
        address = in.readString();
        // SecurityQuestion's class loader lets the Parcel find its CREATOR, and a null written by
        // writeParcelable reads back as null.
        securityQuestion = in.readParcelable(SecurityQuestion.class.getClassLoader());
        tempVPA = in.readString();
        // The account id is a primitive int, so it is written and read with writeInt and readInt
        // rather than as a string.
        tempAccountId = in.readInt();
        defVPAStatus = in.readByte() != 0;
        oldPerDayTxnLimit = in.readString();
        availableLimit = in.readString();
        perDayTxnLimit = in.readString();
    }

    public static final Creator<UserDetails> CREATOR = new Creator<UserDetails>() {
        @Override
        public UserDetails createFromParcel(Parcel in) {
            return new UserDetails(in);
        }

        @Override
        public UserDetails[] newArray(int size) {
            return new UserDetails[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(emailId);
        dest.writeString(alternativeMobileNumber);
        // true becomes 1 and false becomes 0, matching the != 0 test used on read.
        dest.writeByte((byte) (isMerchant ? 1 : 0));
        dest.writeByte((byte) (showMerchant ? 1 : 0));
        dest.writeString(businessTypeCode);
        dest.writeString(mobileNumber);
        dest.writeString(address);
        dest.writeParcelable(securityQuestion, flags);
        dest.writeString(tempVPA);
        dest.writeInt(tempAccountId);
        // This is the default-VPA flag, written at this point to match its read after the account
        // id.
        dest.writeByte((byte) (defVPAStatus ? 1 : 0));
        dest.writeString(oldPerDayTxnLimit);
        dest.writeString(availableLimit);
        dest.writeString(perDayTxnLimit);
    }
}
