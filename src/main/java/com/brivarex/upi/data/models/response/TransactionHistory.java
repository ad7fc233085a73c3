/*
 * Maps one transaction-history entry from JSON, renaming the server's keys to field names through
 * @SerializedName. Every value, including the amount and the date, stays a string as sent.
 */
package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class TransactionHistory {

    @SerializedName("custRefNo")
    public String customerRefNo;
    @SerializedName("txnAmount")
    public String amount;
    @SerializedName("txnType")
    public String transactionType;
    @SerializedName("payerAccountNo")
    public String payerAccountNumber;
    @SerializedName("payeeAccountNo")
    public String payeeAccountNumber;
    @SerializedName("txnStatus")
    public String status;
    // The JSON key trnDate lands in a field named time.
    @SerializedName("trnDate")
    public String time;
    @SerializedName("trnRefNo")
    public String refNo;
    @SerializedName("txnStatusDesc")
    public String statusDesc;
    @SerializedName("txnNote")
    public String remarks;
    // drCrFlag is read into transactionFlag.
    @SerializedName("drCrFlag")
    public String transactionFlag;
    @SerializedName("payerName")
    public String payerName;
    @SerializedName("payeeName")
    public String payeeName;
    @SerializedName("payerVirtualAddress")
    public String payerVpa;
    @SerializedName("payeeVirtualAddress")
    public String payeeVpa;
    @SerializedName("payerIfsc")
    public String payerIfsc;
    @SerializedName("payeeIfsc")
    public String payeeIfsc;
    @SerializedName("payerBankCode")
    public String payerBankCode;
    @SerializedName("payeeBankCode")
    public String payeeBankCode;
    // These two have no annotation, so their JSON keys are disputeStatus and addressType.
    public String disputeStatus;
    public String addressType;
}
