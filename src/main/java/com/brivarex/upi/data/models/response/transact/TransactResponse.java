/*
 * Models the server's reply to a transaction as read by Gson. On top of the pay fields it adds
 * nested additional and account information, payer and payee VPAs, and a response message. As a
 * Parcelable, writeToParcel and the Parcel constructor walk the fields in declaration order, with
 * the nullable Integer carried behind a presence byte. serverGenID is appended last and read
 * through getServerGenID.
 */
package com.brivarex.upi.data.models.response.transact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.AdditionalInfo;
import com.brivarex.upi.data.models.response.AccountInfo;

public class TransactResponse implements Parcelable {
    @Expose
    @SerializedName("pspRefNo")
    public String pspRefNo;

    @Expose
    @SerializedName("upiTransRefNo")
    public Integer upiTransRefNo;

    @Expose
    @SerializedName("npciTransId")
    public String npciTransId;

    @Expose
    @SerializedName("custRefNo")
    public String custRefNo;

    @Expose
    @SerializedName("amount")
    public String amount;

    @Expose
    @SerializedName("txnAuthDate")
    public String txnAuthDate;

    @Expose
    @SerializedName("responseCode")
    public String responseCode;

    @Expose
    @SerializedName("approvalNumber")
    public String approvalNumber;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("statusDesc")
    public String statusDesc;

    @Expose
    @SerializedName("addInfo")
    public AdditionalInfo addInfo;

    @Expose
    @SerializedName("accountInfo")
    public AccountInfo accountInfo;

    @Expose
    @SerializedName("payerVPA")
    public String payerVPA;

    @Expose
    @SerializedName("payeeVPA")
    public String payeeVPA;

    @Expose
    @SerializedName("responseMsg")
    public String responseMsg;

    /**
     * Has no Gson annotations, unlike the fields above, yet it is the final value in the Parcel
     * layout.
     */
    public String serverGenID;

    /**
     * Mirrors writeToParcel step for step. A change in order or count on one side misaligns every
     * later read.
     */
    protected TransactResponse(Parcel in) {
        pspRefNo = in.readString();
        // A 0 byte means the writer saw null and wrote no int, so nothing more is read for this
        // field.
        if (in.readByte() == 0) {
            upiTransRefNo = null;
        } else {
            upiTransRefNo = in.readInt();
        }
        npciTransId = in.readString();
        custRefNo = in.readString();
        amount = in.readString();
        txnAuthDate = in.readString();
        responseCode = in.readString();
        approvalNumber = in.readString();
        status = in.readString();
        statusDesc = in.readString();
        // The loaders let the Parcel find the CREATOR of each nested model.
        addInfo = in.readParcelable(AdditionalInfo.class.getClassLoader());
        accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        payerVPA = in.readString();
        payeeVPA = in.readString();
        responseMsg = in.readString();
        serverGenID = in.readString();
    }

    public static final Creator<TransactResponse> CREATOR = new Creator<TransactResponse>() {
        @Override
        public TransactResponse createFromParcel(Parcel in) {
            return new TransactResponse(in);
        }

        @Override
        public TransactResponse[] newArray(int size) {
            return new TransactResponse[size];
        }
    };

    /**
     * Returns the stored value as is, with no defaulting when it is null.
     */
    public String getServerGenID() {
        return serverGenID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pspRefNo);
        // Parcel has no nullable int, so a flag byte comes first. Null writes just 0, while 4821
        // writes 1 and then the int 4821, and the constructor reverses this.
        if (upiTransRefNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(upiTransRefNo);
        }
        dest.writeString(npciTransId);
        dest.writeString(custRefNo);
        dest.writeString(amount);
        dest.writeString(txnAuthDate);
        dest.writeString(responseCode);
        dest.writeString(approvalNumber);
        dest.writeString(status);
        dest.writeString(statusDesc);
        dest.writeParcelable(addInfo, flags);
        dest.writeParcelable(accountInfo, flags);
        dest.writeString(payerVPA);
        dest.writeString(payeeVPA);
        dest.writeString(responseMsg);
        dest.writeString(serverGenID);
    }
}
