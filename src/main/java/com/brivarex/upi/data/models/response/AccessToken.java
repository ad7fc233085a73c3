package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OAuth refresh_token grant; only the new access token is read.
 */
public class AccessToken {

    @SerializedName("access_token")
    public String accessToken;
}
