/*
 * Request body for adding a bank account, where each annotated field goes out under a JSON key
 * that differs from its Java name.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.response.banking.VPADetail;

public class AddAccountRequest {
    @SerializedName("deviceInfo")
    public DeviceDetails deviceDetails;

    /**
     * A primitive int, so Gson writes 0 when no account was chosen rather than leaving the key
     * out.
     */
    @SerializedName("accountId")
    public int selectedAccountId;

    @SerializedName("PayerTypeJson")
    public VPADetail vpaDetail;
    public RequestInfo requestInfo;
}
