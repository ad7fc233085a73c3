/*
 * Request body carrying account, card, device, status and credential fields along with transaction
 * ids, and Parcelable so it can move between Android components. The parcel holds fourteen values
 * in a fixed order that differs from the field declarations: formatType and cardType come before
 * virtualAddress. The constructor must read them in that same order.
 */
package com.brivarex.upi.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.AdditionalInfo;

public class NPCIAPIRequest implements Parcelable {
    public RequestInfo requestInfo;
    public String accountId;
    public String lastSixDigitDebitCardno;
    public String expiryDate;
    public DeviceDetails deviceInfo;
    public String status;
    public String statusDesc;
    public CredDetails mpinCred;
    public CredDetails newMpinCred;
    public CredDetails OtpCred;
    public CredDetails atmCred;
    public AdditionalInfo addInfo;
    public String npciTransId;
    public String otpNpciTranId;
    public String virtualAddress;
    public String formatType;
    public String cardType;
    /**
     * The annotation repeats the field name, so the JSON key is reVerify either way.
     */
    @SerializedName("reVerify")
    public String reVerify;

    /**
     * No-arg constructor for building a request by setting fields directly.
     */
    public NPCIAPIRequest() {
    }

    protected NPCIAPIRequest(Parcel in) {
        // readParcelable needs the nested type's class loader to recreate it, which requires
        // RequestInfo, DeviceDetails and AdditionalInfo to implement Parcelable.
        requestInfo = in.readParcelable(RequestInfo.class.getClassLoader());
        accountId = in.readString();
        lastSixDigitDebitCardno = in.readString();
        expiryDate = in.readString();
        deviceInfo = in.readParcelable(DeviceDetails.class.getClassLoader());
        status = in.readString();
        statusDesc = in.readString();
        addInfo = in.readParcelable(AdditionalInfo.class.getClassLoader());
        npciTransId = in.readString();
        otpNpciTranId = in.readString();
        formatType = in.readString();
        cardType = in.readString();
        virtualAddress = in.readString();
        reVerify = in.readString();
    }

    public static final Creator<NPCIAPIRequest> CREATOR = new Creator<NPCIAPIRequest>() {
        @Override
        public NPCIAPIRequest createFromParcel(Parcel in) {
            return new NPCIAPIRequest(in);
        }

        @Override
        public NPCIAPIRequest[] newArray(int size) {
            return new NPCIAPIRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags are passed on, so nested Parcelables are written with the same write flags as
        // this object.
        parcel.writeParcelable(requestInfo, i);
        parcel.writeString(accountId);
        parcel.writeString(lastSixDigitDebitCardno);
        parcel.writeString(expiryDate);
        parcel.writeParcelable(deviceInfo, i);
        parcel.writeString(status);
        parcel.writeString(statusDesc);
        parcel.writeParcelable(addInfo, i);
        parcel.writeString(npciTransId);
        parcel.writeString(otpNpciTranId);
        parcel.writeString(formatType);
        parcel.writeString(cardType);
        parcel.writeString(virtualAddress);
        parcel.writeString(reVerify);
    }
}
