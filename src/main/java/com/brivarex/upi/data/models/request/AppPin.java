/*
 * Carries an old and a new credential value, sent under the keys oldCredentialDataValue and
 * credentialDataValue instead of the field names.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.SerializedName;

public class AppPin {
    @SerializedName("oldCredentialDataValue")
    public String oldAppPin;

    @SerializedName("credentialDataValue")
    public String newAppPin;
}
