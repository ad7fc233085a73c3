/*
 * Generic response shape with status and statusDesc, optional lists of disputes, collect requests,
 * transactions, beneficiaries and VPA details, and single values such as a reference or ticket
 * number. Any field whose key is missing from the JSON stays null. Readers must therefore check
 * each list before use.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.CollectRequest;
import com.brivarex.upi.data.models.UserDetails;
import com.brivarex.upi.data.models.response.Dispute;
import com.brivarex.upi.data.models.response.TransactionHistory;
import com.brivarex.upi.data.models.response.banking.VPADetail;

import java.util.List;

public class CommonResponse {
    @SerializedName("requestInfo")
    @Expose
    public RequestInfo requestInfo;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("statusDesc")
    @Expose
    public String statusDesc;

    /**
     * Disputes can arrive under either listofCustDispute or disputeList, and the two keys fill
     * separate fields.
     */
    @SerializedName("listofCustDispute")
    @Expose
    public List<Dispute> listofCustDispute = null;

    @SerializedName("collectList")
    @Expose
    public List<CollectRequest> collectList = null;

    @SerializedName("transDetails")
    @Expose
    public List<TransactionHistory> transDetails = null;

    @SerializedName("beneficiaryList")
    public List<BeneficiaryDetail> beneficiaryList;

    @SerializedName("userInfo")
    public UserDetails userDetails;

    @SerializedName("vpaDetails")
    public List<VPADetail> vpaDetails;

    @SerializedName("upiTranRefNo")
    @Expose
    public String upiTranRefNo;

    @SerializedName("deviceInfo")
    public DeviceDetails deviceDetails;

    @SerializedName("disputeList")
    public List<Dispute> disputeList;

    public String ticketNo;

    public String exceptResDate;

    /**
     * Stays 0 when the key is absent from the response.
     */
    public int recoveryOptionFlag;
}
