/*
 * Business name, mobile number, address and category code, sent under the keys mobileNo,
 * businessAddress and mcc.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.SerializedName;

public class BusinessDetails {
    public String name;
    @SerializedName("mobileNo")
    public String mobileNumber;
    @SerializedName("businessAddress")
    public String address;
    @SerializedName("mcc")
    public String businessTypeCode;
}
