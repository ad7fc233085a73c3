/*
 * Describes the paying side: name, a second name under "payeename", virtual address, account id
 * and number, bank name and bank code. Gson maps it from JSON, and it can be passed between
 * components as a Parcelable. writeToParcel writes seven strings starting with name, and the
 * Parcel constructor reads them back in that order. payerBankCode carries no Gson annotations, so
 * a Gson built to require @Expose skips it.
 */
package com.brivarex.upi.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayerDetails implements Parcelable {
    @SerializedName("accountId")
    @Expose
    public String accountId;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * This holds its own value under the JSON key "payeename", apart from name.
     */
    @SerializedName("payeename")
    @Expose
    public String payeename;
    @SerializedName("virtualAddress")
    @Expose
    public String virtualAddress;
    @SerializedName("accountNo")
    @Expose
    public String accountNo;
    @SerializedName("payerBankName")
    @Expose
    public String payerBankName;
    public String payerBankCode;


    public PayerDetails(){

    }

    /**
     * The read order must track writeToParcel exactly, and accountId coming first in the
     * declarations has no effect on the parcel.
     */
    protected PayerDetails(Parcel in) {
        name = in.readString();
        payeename = in.readString();
        virtualAddress = in.readString();
        accountId = in.readString();
        accountNo = in.readString();
        payerBankName = in.readString();
        payerBankCode = in.readString();
    }

    public static final Creator<PayerDetails> CREATOR = new Creator<PayerDetails>() {
        @Override
        public PayerDetails createFromParcel(Parcel in) {
            return new PayerDetails(in);
        }

        @Override
        public PayerDetails[] newArray(int size) {
            return new PayerDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(payeename);
        dest.writeString(virtualAddress);
        dest.writeString(accountId);
        dest.writeString(accountNo);
        dest.writeString(payerBankName);
        dest.writeString(payerBankCode);
    }
}
