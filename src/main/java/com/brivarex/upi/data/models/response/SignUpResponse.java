/*
 * Holds only a status and its description as read from a reply.
 */
package com.brivarex.upi.data.models.response;

@SuppressWarnings("unused")
public class SignUpResponse {

    public String status;
    public String statusDesc;
}
