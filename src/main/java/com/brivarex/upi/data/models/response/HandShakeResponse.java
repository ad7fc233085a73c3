/*
 * Holds only a status, its description and a client secret string.
 */
package com.brivarex.upi.data.models.response;

@SuppressWarnings("unused")
public class HandShakeResponse {
    public String status;
    public String statusDesc;
    public String clientSecret;

}
