/*
 * Receives the bank list from JSON together with a status and its description.
 */
package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.response.banking.AccountDetail;

import java.util.List;

@SuppressWarnings("unused")
public class BankListResponse {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("statusDesc")
    public String statusDesc;
    /**
     * Read from the key bankMasterList rather than the field name; each element is parsed as an
     * AccountDetail.
     */
    @SerializedName("bankMasterList")
    public List<AccountDetail> bankDataList;
}
