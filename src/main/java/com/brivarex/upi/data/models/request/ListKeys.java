/*
 * Credential entry tied to a transaction by txnId and txnType, using shorter keys than
 * CredDetails, for example credDataKi instead of credentialDataKi.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListKeys {

    @SerializedName("txnId")
    @Expose
    public String txnId;
    @SerializedName("txnType")
    @Expose
    public String txnType;
    @SerializedName("credType")
    @Expose
    public String credType;
    @SerializedName("credSubType")
    @Expose
    public String credSubType;
    @SerializedName("credDataCode")
    @Expose
    public String credDataCode;
    @SerializedName("credDataKi")
    @Expose
    public String credDataKi;
    @SerializedName("credDataValue")
    @Expose
    public String credDataValue;
}
