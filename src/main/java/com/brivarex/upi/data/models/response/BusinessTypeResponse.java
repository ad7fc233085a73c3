package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Receives a status reply together with the categories parsed from the JSON array mccCodeList.
 */
public class BusinessTypeResponse {
    public String status;
    public String statusDesc;
    @SerializedName("mccCodeList")
    public List<BusinessType> businessTypes;
}
