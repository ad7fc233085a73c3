/*
 * Carries one payment request's details across Android Parcels. The only constructor reads fields
 * from a Parcel, and writeToParcel writes them back. The setters fill fields afterwards. A round
 * trip holds only if the constructor's reads and the writes in writeToParcel keep the same field
 * order and types.
 */
package com.galmerel.app.model.json.PaymentRequests;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentRequestDetail implements Parcelable {
    String collectExpTime;
    String payeeName;
    String custRefNo;
    String reqDate;
    String txnNote;
    String payerVa;
    /**
     * The only int field. It is read with readInt and written with writeInt at the seventh
     * position. Every other field uses readString and writeString.
     */
    int upiTrnRefNo;
    String payeeVa;
    String expDate;
    String txnAmount;
    String txnId;
    String pyAccNo;

    /**
     * Parcels carry no field names, so values are matched by position alone. If payeeName and
     * custRefNo were swapped in writeToParcel only, a round trip would put the payee name into
     * custRefNo without any error.
     */
    protected PaymentRequestDetail(Parcel in) {
        collectExpTime = in.readString();
        payeeName = in.readString();
        custRefNo = in.readString();
        reqDate = in.readString();
        txnNote = in.readString();
        payerVa = in.readString();
        // Must stay readInt to match the writeInt in writeToParcel. A string read here would shift
        // every later field out of step.
        upiTrnRefNo = in.readInt();
        payeeVa = in.readString();
        expDate = in.readString();
        txnAmount = in.readString();
        txnId = in.readString();
        pyAccNo = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances. newArray gives a typed
     * array of nulls for Parcel's array reads.
     */
    public static final Creator<PaymentRequestDetail> CREATOR =
            new Creator<PaymentRequestDetail>() {
                @Override
                public PaymentRequestDetail createFromParcel(Parcel in) {
                    return new PaymentRequestDetail(in);
                }

                @Override
                public PaymentRequestDetail[] newArray(int size) {
                    return new PaymentRequestDetail[size];
                }
            };

    public String getCollectExpTime() {
        return collectExpTime;
    }

    public String getCustRefNo() {
        return custRefNo;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVa() {
        return payeeVa;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getPyAccNo() {
        return pyAccNo;
    }

    public String getReqDate() {
        return reqDate;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxnNote() {
        return txnNote;
    }

    public int getUpiTrnRefNo() {
        return upiTrnRefNo;
    }

    public void setCollectExpTime(String collectExpTime) {
        this.collectExpTime = collectExpTime;
    }

    public void setCustRefNo(String custRefNo) {
        this.custRefNo = custRefNo;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setPyAccNo(String pyAccNo) {
        this.pyAccNo = pyAccNo;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setTxnNote(String txnNote) {
        this.txnNote = txnNote;
    }

    public void setUpiTrnRefNo(int upiTrnRefNo) {
        this.upiTrnRefNo = upiTrnRefNo;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the constructor. A field added to the class must be appended in both
        // places at the same position.
        parcel.writeString(collectExpTime);
        parcel.writeString(payeeName);
        parcel.writeString(custRefNo);
        parcel.writeString(reqDate);
        parcel.writeString(txnNote);
        parcel.writeString(payerVa);
        parcel.writeInt(upiTrnRefNo);
        parcel.writeString(payeeVa);
        parcel.writeString(expDate);
        parcel.writeString(txnAmount);
        parcel.writeString(txnId);
        parcel.writeString(pyAccNo);
    }
}
