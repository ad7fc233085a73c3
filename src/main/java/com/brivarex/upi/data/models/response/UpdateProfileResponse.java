/*
 * Receives a status reply together with the updated user details read from the JSON key userInfo.
 */
package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.UserDetails;

@SuppressWarnings("unused")
public class UpdateProfileResponse {
    public String status;
    public String statusDesc;
    @SerializedName("userInfo")
    public UserDetails userDetails;
}
