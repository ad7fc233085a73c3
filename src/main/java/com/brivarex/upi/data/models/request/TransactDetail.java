/*
 * Holds one UPI transaction's details. Gson reads and writes it as JSON using the keys in
 * @SerializedName, and Android passes it between components as a Parcelable. A Parcel keeps no
 * field names, so writeToParcel and the Parcel constructor must visit the same fields in the same
 * order with the same types. CREATOR is how the platform reaches that constructor. Fields left out
 * of both lists, such as credDetails and the transient flags, do not survive a parcel round trip.
 */
package com.brivarex.upi.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.AdditionalInfo;
import com.brivarex.upi.data.models.PayeeDetails;
import com.brivarex.upi.data.models.PayerDetails;

@SuppressWarnings("unused")
public class TransactDetail implements Parcelable {

    @SerializedName("tid")
    public String transactionId;
    @SerializedName("deviceInfo")
    public DeviceDetails deviceDetails;
    @SerializedName("payeeType")
    public PayeeDetails payeeDetails;
    @SerializedName("payerType")
    public PayerDetails payerDetails;
    @SerializedName("requestInfo")
    public RequestInfo requestInfo;
    @SerializedName("addInfo")
    public AdditionalInfo additionalInfo;
    @Expose
    @SerializedName("amount")
    public String amount;
    @Expose
    @SerializedName("expiryTime")
    public int expiryTime;
    @Expose
    @SerializedName("npciTranId")
    public String npciTranId;
    @Expose
    @SerializedName("upiTransRefNo")
    public long upiTransRefNo;
    @Expose
    @SerializedName("ref_id")
    public String refId;
    @Expose
    @SerializedName("ref_url")
    public String refUrl;
    @Expose
    @SerializedName("txn_init_by")
    public String txnInitBy;

    @Expose
    @SerializedName("transactionNote")
    public String transactionNote;
    public String transactionFlag;
    @SerializedName("cred")
    public CredDetails credDetails;
    @SerializedName("aeps_trans_ref_no")
    public String aepsTransactionRefNumber;
    public String rrn;
    /**
     * transient keeps this out of Gson's JSON by default, and writeToParcel skips it too, so it
     * resets to false after a round trip.
     */
    public transient boolean isRemarkEditable;
    public transient boolean isAmountEditable;
    public String addressType;
    public String currencyCode;
    public String custRefNo;
    public String approvalStatus;
    public String disputeRemark;
    public String disputeType;
    /**
     * Also transient and not parceled, so this position lives only in memory and comes back as 0
     * from a parcel.
     */
    public transient int accountPreFillPosition;
    public transient int vpaPreFillPosition;
    public String merchantCatCode;
    public String upiTranRefNo;
    public String minAmount;

    /**
     * Used when a request is built by hand or by Gson; every field starts null, false or 0.
     */
    public TransactDetail() {
        // Null Constructor
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel. Each read must match the write
     * at the same position: the long upiTransRefNo is the second value, so moving it on one side
     * only would shift every later field onto the wrong bytes.
     */
    protected TransactDetail(Parcel in) {
        transactionNote = in.readString();
        upiTransRefNo = in.readLong();
        npciTranId = in.readString();
        amount = in.readString();
        // readParcelable needs the nested class's loader to find the type named in the parcel; a
        // null written by writeParcelable comes back as null.
        deviceDetails = in.readParcelable(DeviceDetails.class.getClassLoader());
        payeeDetails = in.readParcelable(PayeeDetails.class.getClassLoader());
        payerDetails = in.readParcelable(PayerDetails.class.getClassLoader());
        additionalInfo = in.readParcelable(AdditionalInfo.class.getClassLoader());
        requestInfo = in.readParcelable(RequestInfo.class.getClassLoader());
        transactionFlag = in.readString();
        expiryTime = in.readInt();
        approvalStatus = in.readString();
        addressType = in.readString();
        disputeType = in.readString();
        disputeRemark = in.readString();
        upiTranRefNo = in.readString();
        custRefNo = in.readString();
        currencyCode = in.readString();
        rrn = in.readString();
        aepsTransactionRefNumber = in.readString();

        refId = in.readString();
        txnInitBy = in.readString();
        refUrl = in.readString();
        merchantCatCode = in.readString();
        minAmount = in.readString();
        transactionId = in.readString();
    }

    /**
     * Required by Parcelable: the platform finds this static field by name to rebuild single
     * objects and arrays of this type.
     */
    public static final Parcelable.Creator<TransactDetail> CREATOR = new Parcelable.Creator<TransactDetail>() {
        @Override
        public TransactDetail createFromParcel(Parcel in) {
            return new TransactDetail(in);
        }

        @Override
        public TransactDetail[] newArray(int size) {
            return new TransactDetail[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. credDetails,
     * isRemarkEditable, isAmountEditable and the two pre-fill positions are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionNote);
        dest.writeLong(upiTransRefNo);
        dest.writeString(npciTranId);
        dest.writeString(amount);
        // flags is passed on so that nested Parcelables see the same write context as this object.
        dest.writeParcelable(deviceDetails, flags);
        dest.writeParcelable(payeeDetails, flags);
        dest.writeParcelable(payerDetails, flags);
        dest.writeParcelable(additionalInfo, flags);
        dest.writeParcelable(requestInfo, flags);
        dest.writeString(transactionFlag);
        dest.writeInt(expiryTime);
        dest.writeString(approvalStatus);
        dest.writeString(addressType);
        dest.writeString(disputeType);
        dest.writeString(disputeRemark);
        dest.writeString(upiTranRefNo);
        dest.writeString(custRefNo);
        dest.writeString(currencyCode);
        dest.writeString(rrn);
        dest.writeString(aepsTransactionRefNumber);
        dest.writeString(refId);
        dest.writeString(txnInitBy);
        dest.writeString(refUrl);
        dest.writeString(merchantCatCode);
        dest.writeString(minAmount);
        dest.writeString(transactionId);
    }
}
