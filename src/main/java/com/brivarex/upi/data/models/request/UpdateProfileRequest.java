/*
 * Bundles the profile-update payload for Gson, which renames each annotated field to its JSON key.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.UserDetails;

@SuppressWarnings("unused")
public class UpdateProfileRequest {
    @SerializedName("userInfo")
    public UserDetails userDetails;
    @SerializedName("deviceInfo")
    public DeviceDetails deviceDetails;
    public RequestInfo requestInfo;
    @SerializedName("updateFlag")
    public int updateFlag;
    @SerializedName("appPin")
    public AppPin appPin;
}
