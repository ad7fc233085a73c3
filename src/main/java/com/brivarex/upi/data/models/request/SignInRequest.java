/*
 * Sign-in body that sends the credential block under appPin and the device details under
 * deviceInfo.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.SerializedName;

public class SignInRequest {
    public RequestInfo requestInfo;

    @SerializedName("deviceInfo")
    public DeviceDetails deviceDetails;

    @SerializedName("appPin")
    public CredDetails credDetails;
}
