/*
 * Holds one bank account as Gson reads it from JSON, and lets it pass between Android components
 * as a Parcelable. @SerializedName maps server keys onto other field names: maskedAccountNumber
 * fills accountNumber, mpinFlag fills upiPinFlag, and accId fills accountId. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two methods must
 * change together.
 */
package com.brivarex.upi.data.models.response.banking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountDetail implements Parcelable {

    public String bankIconURL;
    /**
     * Filled from the JSON key maskedAccountNumber, not from a key named accountNumber.
     */
    @SerializedName("maskedAccountNumber")
    public String accountNumber;
    /**
     * The balance is kept as a String, as are the limit fields below, so any arithmetic needs
     * parsing first.
     */
    public String accountBalance;
    @SerializedName("accountName")
    public String accountHolderName;
    /**
     * This is a primitive int, so when the accId key is absent it stays 0 rather than null.
     */
    @SerializedName("accId")
    public int accountId;
    public String ifscCode;
    public String bankCode;
    public String bankName;
    public String preferredFlag;
    @SerializedName("mpinFlag")
    public String upiPinFlag;
    @SerializedName("uPinLength")
    public int upiPinLength;
    public int bankId;
    public boolean checkedAccount;

    @SerializedName("atmLength")
    public int atmLength;
    @SerializedName("otpLength")
    public int otpLength;
    @SerializedName("refUrl")
    public String refUrl;
    @SerializedName("uPinFType")
    public String uPinFType;
    @SerializedName("fVaddr")
    public String fVaddr;
    @SerializedName("crdType")
    public String crdType;
    @SerializedName("formatType")
    public String formatType;
    @SerializedName("crdLength")
    public int crdLength;
    @SerializedName("otpCrdLength")
    public int otpCrdLength;

    public boolean isSelected;

    public boolean isDefault;

    public boolean isAccountNumberSelected;

    @SerializedName("oldPerDayTxnLimit")
    public String oldPerDayTxnLimit;

    /**
     * The key is all lowercase, availablelimit, and Gson matches keys exactly, so availableLimit
     * would not bind.
     */
    @SerializedName("availablelimit")
    public String availableLimit;

    @SerializedName("txnlimit")
    public String perDayTxnLimit;

    public String isLinked;

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * a null-filled array of the requested size.
     */
    public static final Creator<AccountDetail> CREATOR = new Creator<AccountDetail>() {
        @Override
        public AccountDetail createFromParcel(Parcel in) {
            return new AccountDetail(in);
        }

        @Override
        public AccountDetail[] newArray(int size) {
            return new AccountDetail[size];
        }
    };

    /**
     * Gson uses this no-arg constructor, so keys missing from the JSON keep the defaults 0, false
     * or null.
     */
    public AccountDetail() {
    }

    /**
     * Reads 29 values in the same sequence writeToParcel wrote them. A field added to only one of
     * the two methods shifts every later read.
     */
    protected AccountDetail(Parcel in) {
        bankIconURL = in.readString();
        accountNumber = in.readString();
        accountBalance = in.readString();
        accountHolderName = in.readString();
        accountId = in.readInt();
        ifscCode = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        preferredFlag = in.readString();
        upiPinFlag = in.readString();
        upiPinLength = in.readInt();
        bankId = in.readInt();
        // Each boolean travels as a single byte, and any non-zero byte reads back as true.
        checkedAccount = in.readByte() != 0;
        atmLength = in.readInt();
        otpLength = in.readInt();
        refUrl = in.readString();
        uPinFType = in.readString();
        fVaddr = in.readString();
        crdType = in.readString();
        formatType = in.readString();
        crdLength = in.readInt();
        otpCrdLength = in.readInt();
        isSelected = in.readByte() != 0;
        isDefault = in.readByte() != 0;
        isAccountNumberSelected = in.readByte() != 0;
        oldPerDayTxnLimit = in.readString();
        availableLimit = in.readString();
        perDayTxnLimit = in.readString();
        isLinked = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags goes unused because every field is a primitive or a String. Null Strings survive the
     * round trip through writeString and readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankIconURL);
        dest.writeString(accountNumber);
        dest.writeString(accountBalance);
        dest.writeString(accountHolderName);
        dest.writeInt(accountId);
        dest.writeString(ifscCode);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(preferredFlag);
        dest.writeString(upiPinFlag);
        dest.writeInt(upiPinLength);
        dest.writeInt(bankId);
        dest.writeByte((byte) (checkedAccount ? 1 : 0));
        dest.writeInt(atmLength);
        dest.writeInt(otpLength);
        dest.writeString(refUrl);
        dest.writeString(uPinFType);
        dest.writeString(fVaddr);
        dest.writeString(crdType);
        dest.writeString(formatType);
        dest.writeInt(crdLength);
        dest.writeInt(otpCrdLength);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isAccountNumberSelected ? 1 : 0));
        dest.writeString(oldPerDayTxnLimit);
        dest.writeString(availableLimit);
        dest.writeString(perDayTxnLimit);
        // isLinked is a String, not a boolean, so it is parcelled with writeString and may be
        // null.
        dest.writeString(isLinked);
    }
}
