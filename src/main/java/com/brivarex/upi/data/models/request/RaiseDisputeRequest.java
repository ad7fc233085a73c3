/*
 * Dispute request that names a transaction by its UPI and customer reference numbers and adds a
 * type and remark; only the device details field is renamed, to deviceInfo.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.SerializedName;

public class RaiseDisputeRequest {
    public RequestInfo requestInfo;
    public String upiTranRefNo;
    public String custRefNo;
    public String disputeType;
    public String disputeRemark;
    @SerializedName("deviceInfo")
    public DeviceDetails deviceDetails;
}
