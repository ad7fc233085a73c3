/*
 * Describes one credential by its value, type, subtype, data code, Ki, data type, format and
 * lengths, each mapped to its own JSON key.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CredDetails {
    @SerializedName("credentialDataValue")
    @Expose
    public String credentialDataValue;

    @SerializedName("credentialSubType")
    @Expose
    public String credentialSubType;

    @SerializedName("credentialDataCode")
    @Expose
    public String credentialDataCode;

    @SerializedName("credentialType")
    @Expose
    public String credentialType;

    @SerializedName("credentialDataKi")
    @Expose
    public String credentialDataKi;

    @SerializedName("credentialDataType")
    @Expose
    public String credentialDataType;

    /**
     * The three length fields are primitive ints, so they are sent as 0 when unset, while string
     * fields left null are omitted by default.
     */
    @SerializedName("credentialDataLength")
    @Expose
    public int credentialDataLength;

    @SerializedName("formatType")
    @Expose
    public String formatType;

    @SerializedName("otpCrdLength")
    @Expose
    public int otpCrdLength;

    @SerializedName("atmCrdLength")
    @Expose
    public int atmCrdLength;

    @SerializedName("atmCrdType")
    @Expose
    public String atmCrdType;

}
