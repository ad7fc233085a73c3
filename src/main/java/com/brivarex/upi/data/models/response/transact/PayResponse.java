/*
 * Plain Gson model of a pay reply: reference numbers, amount, authorisation date, response code,
 * approval number and status. It is not Parcelable and has no methods. Its keys match the first
 * ten fields of TransactResponse.
 */
package com.brivarex.upi.data.models.response.transact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayResponse {
    @Expose
    @SerializedName("pspRefNo")
    public String pspRefNo;

    /**
     * Boxed, so an absent JSON value reads as null instead of 0.
     */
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
}
