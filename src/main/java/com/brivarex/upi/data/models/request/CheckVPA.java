/*
 * Request for checking a virtual address, bundling request info, additional info, payee details
 * and device info under the given JSON keys.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.AdditionalInfo;
import com.brivarex.upi.data.models.PayeeDetails;

public class CheckVPA {
    @SerializedName("requestInfo")
    @Expose
    public RequestInfo requestInfo;

    @SerializedName("addInfo")
    @Expose
    public AdditionalInfo additionalInfo;

    @SerializedName("payeeType")
    @Expose
    public PayeeDetails payeeType;

    @SerializedName("deviceInfo")
    @Expose
    public DeviceDetails deviceInfo;

    /**
     * The key vAReqType matches the field name exactly, including its case.
     */
    @SerializedName("vAReqType")
    @Expose
    public String vAReqType;
}
