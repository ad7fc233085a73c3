/*
 * Shared request shape with fields for many different calls, ranging from device and user info to
 * beneficiaries, account lists, pagination and an app PIN.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.AdditionalInfo;
import com.brivarex.upi.data.models.UserDetails;
import com.brivarex.upi.data.models.response.banking.AccountDetail;

import java.util.List;

public class CommonRequest {
    @SerializedName("spamRefNo")
    public String spamRefNo;

    @SerializedName("virtualAddress")
    public String VPA;

    public String requestType;

    /**
     * A primitive, so it is sent as 0 even when never set, unlike the object fields, which Gson by
     * default leaves out when null.
     */
    public int recoveryOptionFlag;

    @SerializedName("deviceInfo")
    public DeviceDetails deviceDetails;

    @SerializedName("userInfo")
    public UserDetails userDetails;

    public BeneficiaryDetail beneficiaryDetail;

    @SerializedName("bankCode")
    public String bankCode;

    @SerializedName("accountList")
    public List<AccountDetail> updateAccountList;

    @SerializedName("addInfo")
    public AdditionalInfo additionalInfo;

    public RequestInfo requestInfo;

    /**
     * Package-private, but Gson reads fields by reflection regardless of access, so it is still
     * serialized under the key updateFlag.
     */
    int updateFlag;

    @SerializedName("pagination_config")
    public Pagination pagination;

    public AppPin appPin;
}
