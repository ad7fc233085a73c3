/*
 * Maps a token refresh reply, taking both tokens from the snake_case keys access_token and
 * refresh_token.
 */
package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class RefreshToken {

    @SerializedName("status")
    public String status;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
}
