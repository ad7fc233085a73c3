/*
 * Pairs a business category name with its code as Gson reads them.
 */
package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.SerializedName;

public class BusinessType {
    @SerializedName("mcName")
    public String businessType;
    @SerializedName("mcc")
    public String code;

    /**
     * Returns the name, so adapters that call toString show it; it is null if the JSON had no
     * mcName.
     */
    @Override
    public String toString() {
        return businessType;
    }
}
