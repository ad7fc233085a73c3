/*
 * Models the payment library's result for one transaction: identifiers, amount and currency, the
 * originating request, device, credential, payer and payee details, and a status pair. Gson fills
 * it through the @SerializedName keys. It is also Parcelable, and writes strings and nested
 * Parcelable models to a Parcel in one fixed sequence that the Parcel constructor reads back.
 */
package com.brivarex.upi.data.models.response.transact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.PayeeDetails;
import com.brivarex.upi.data.models.PayerDetails;
import com.brivarex.upi.data.models.request.CredDetails;
import com.brivarex.upi.data.models.request.DeviceDetails;
import com.brivarex.upi.data.models.request.RequestInfo;

public class PayLibResponse implements Parcelable {
    @Expose
    @SerializedName("otpNpciTranId")
    public String otpNpciTranId;

    @Expose
    @SerializedName("requestInfo")
    public RequestInfo requestInfo;

    public String pspRefNumber;

    @Expose
    @SerializedName("npciTranId")
    public String npciTranId;

    @Expose
    @SerializedName("custRefNo")
    public String custRefNo;

    @Expose
    @SerializedName("amount")
    public String amount;

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("deviceInfo")
    public DeviceDetails deviceInfo;

    @Expose
    @SerializedName("cred")
    public CredDetails cred;

    @Expose
    @SerializedName("payeeType")
    public PayeeDetails payeeType;

    @Expose
    @SerializedName("payerType")
    public PayerDetails payerType;

    @Expose
    @SerializedName("refId")
    public String refId;

    @Expose
    @SerializedName("refUrl")
    public String refUrl;

    @Expose
    @SerializedName("tranactionNote")
    public String tranactionNote;

    /**
     * Boxed Integer, so a missing JSON value stays null rather than 0. It is not part of the
     * Parcel layout.
     */
    @Expose
    @SerializedName("upiTranRefNo")
    public Integer upiTranRefNo;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("statusDesc")
    public String statusDesc;

    /**
     * No-argument constructor for building an instance in code, with every field starting null.
     */
    public PayLibResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Here status and statusDesc come
     * before tranactionNote, unlike the declaration order. Add any new field at the same position
     * in both methods, or every later read shifts onto the wrong value.
     */
    protected PayLibResponse(Parcel in) {
        otpNpciTranId = in.readString();
        // Each nested model is read with its own class's loader so the Parcel can locate its
        // CREATOR.
        requestInfo = in.readParcelable(RequestInfo.class.getClassLoader());
        npciTranId = in.readString();
        custRefNo = in.readString();
        amount = in.readString();
        currency = in.readString();
        deviceInfo = in.readParcelable(DeviceDetails.class.getClassLoader());
        payeeType = in.readParcelable(PayeeDetails.class.getClassLoader());
        payerType = in.readParcelable(PayerDetails.class.getClassLoader());
        refId = in.readString();
        refUrl = in.readString();
        status = in.readString();
        statusDesc = in.readString();
        tranactionNote = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays when
     * unmarshalling.
     */
    public static final Creator<PayLibResponse> CREATOR = new Creator<PayLibResponse>() {
        @Override
        public PayLibResponse createFromParcel(Parcel in) {
            return new PayLibResponse(in);
        }

        @Override
        public PayLibResponse[] newArray(int size) {
            return new PayLibResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero flags no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags value is passed on to every nested writeParcelable, so nested models see the
        // same write context.
        dest.writeString(otpNpciTranId);
        dest.writeParcelable(requestInfo, flags);
        dest.writeString(npciTranId);
        dest.writeString(custRefNo);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeParcelable(deviceInfo, flags);
        dest.writeParcelable(payeeType, flags);
        dest.writeParcelable(payerType, flags);
        dest.writeString(refId);
        dest.writeString(refUrl);
        dest.writeString(status);
        dest.writeString(statusDesc);
        dest.writeString(tranactionNote);
    }
}
