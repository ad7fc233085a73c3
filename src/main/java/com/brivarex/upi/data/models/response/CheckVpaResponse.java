/*
 * Holds the reply to a VPA check: the status, the payee that was found, a request type string and
 * the request info, each read from the key given in @SerializedName.
 */
package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.request.BeneficiaryDetail;
import com.brivarex.upi.data.models.request.RequestInfo;

@SuppressWarnings("unused")
public class CheckVpaResponse {
    @Expose
    @SerializedName("statusDesc")
    public String statusDesc;
    @Expose
    @SerializedName("status")
    public String status;
    /**
     * The JSON key payeeType fills a BeneficiaryDetail object here.
     */
    @Expose
    @SerializedName("payeeType")
    public BeneficiaryDetail beneficiaryDetail;
    @Expose
    @SerializedName("vAReqType")
    public String vAReqType;
    @Expose
    @SerializedName("requestInfo")
    public RequestInfo requestInfo;
}
