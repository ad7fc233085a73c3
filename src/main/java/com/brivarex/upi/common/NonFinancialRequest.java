/*
 * Holds the data of a request, such as account, card, device, credential, status and reference
 * fields, and carries it between Android components as a Parcelable. Gson uses the annotated names
 * when it reads or writes JSON. writeToParcel and the Parcel constructor form a matched pair, and
 * CREATOR rebuilds objects through that constructor. Nested RequestInfo, DeviceDetails and
 * AdditionalInfo travel as Parcelables, while the four CredDetails fields travel as JSON strings.
 */
package com.brivarex.upi.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.AdditionalInfo;
import com.brivarex.upi.data.models.request.CredDetails;
import com.brivarex.upi.data.models.request.DeviceDetails;
import com.brivarex.upi.data.models.request.RequestInfo;

public class NonFinancialRequest implements Parcelable {

    public RequestInfo requestInfo;
    public String accountId;
    public String lastSixDigitDebitCardno;
    public String expiryDate;
    public DeviceDetails deviceInfo;
    public String status;
    public String statusDesc;
    public String npciTransId;
    public String otpNpciTranId;
    public CredDetails atmCred;
    public CredDetails newMpinCred;
    public CredDetails mpinCred;
    public CredDetails OtpCred;
    public String formatType;
    public AdditionalInfo addInfo;
    public String cardType;
    public String virtualAddress;

    /**
     * SerializedName sets the JSON key Gson uses, so these keys must match the wire format.
     * Unannotated fields keep their Java names as keys. Expose only takes effect with a Gson built
     * to require it, and the plain Gson instances in this class ignore it.
     */
    @Expose
    @SerializedName("transactionNote")
    public String transactionNote;
    public String remarks;
    @Expose
    @SerializedName("upiTransRefNo")
    public String upiTransRefNo;

    @Expose
    @SerializedName("npciTranId")
    public String npciTranId;

    /**
     * The JSON key is ref_id, while the Java field is refId.
     */
    @Expose
    @SerializedName("ref_id")
    public String refId;

    @SerializedName("refUrl")
    public String refUrl;

    @SerializedName("re_verify")
    public String reVerify;

    /**
     * Leaves every field null so that Gson or a caller can fill the object field by field.
     */
    public NonFinancialRequest() {
        super();
    }

    /**
     * Zero states that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no field names, so the write order here must match the read order in the
        // Parcel constructor exactly. A mismatch would silently shift values into the wrong
        // fields.
        dest.writeParcelable(this.requestInfo, flags);
        dest.writeString(this.accountId);
        dest.writeString(this.lastSixDigitDebitCardno);
        dest.writeString(this.expiryDate);
        dest.writeParcelable(this.deviceInfo, flags);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.npciTransId);
        dest.writeString(this.otpNpciTranId);
        // CredDetails is written as a JSON string rather than as a Parcelable. When a cred is
        // null, Gson writes the string "null".
        dest.writeString(new Gson().toJson(this.atmCred));
        dest.writeString(new Gson().toJson(this.newMpinCred));
        dest.writeString(new Gson().toJson(this.mpinCred));
        dest.writeString(new Gson().toJson(this.OtpCred));
        dest.writeString(this.formatType);
        dest.writeParcelable(this.addInfo, flags);
        dest.writeString(this.cardType);
        dest.writeString(this.virtualAddress);
        dest.writeString(this.transactionNote);
        dest.writeString(this.remarks);
        dest.writeString(this.upiTransRefNo);
        dest.writeString(this.npciTranId);
        dest.writeString(this.refId);
        dest.writeString(this.refUrl);
        dest.writeString(this.reVerify);

    }


    /**
     * Reads fields in the same order writeToParcel wrote them. Passing each class loader lets the
     * nested Parcelable types be found on unparceling.
     */
    protected NonFinancialRequest(Parcel in) {
        this.requestInfo = in.readParcelable(RequestInfo.class.getClassLoader());
        this.accountId = in.readString();
        this.lastSixDigitDebitCardno = in.readString();
        this.expiryDate = in.readString();
        this.deviceInfo = in.readParcelable(DeviceDetails.class.getClassLoader());
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.npciTransId = in.readString();
        this.otpNpciTranId = in.readString();
        // Gson turns the string "null" back into a null field, so an unset cred stays unset after
        // the round trip.
        this.atmCred = new Gson().fromJson(in.readString(), CredDetails.class);
        this.newMpinCred = new Gson().fromJson(in.readString(), CredDetails.class);
        this.mpinCred = new Gson().fromJson(in.readString(), CredDetails.class);
        this.OtpCred = new Gson().fromJson(in.readString(), CredDetails.class);
        this.formatType = in.readString();
        this.addInfo = in.readParcelable(AdditionalInfo.class.getClassLoader());
        this.cardType = in.readString();
        this.virtualAddress = in.readString();
        this.transactionNote = in.readString();
        this.remarks = in.readString();
        this.upiTransRefNo =in.readString();
        this.npciTranId = in.readString();
        this.refId = in.readString();
        this.refUrl = in.readString();
        this.reVerify = in.readString();

    }


    /**
     * Android finds this field by its exact name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<NonFinancialRequest> CREATOR = new Creator<NonFinancialRequest>() {

        @Override
        public NonFinancialRequest createFromParcel(Parcel in) {
            return new NonFinancialRequest(in);
        }

        @Override
        public NonFinancialRequest[] newArray(int size) {
            return new NonFinancialRequest[size];
        }
    };


}
