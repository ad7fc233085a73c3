/*
 * Receives a status reply whose JSON array secQuesList becomes a list of SecurityQuestion objects.
 */
package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SecurityQuestionResponse {
    public String status;
    public String statusDesc;
    @SerializedName("secQuesList")
    public List<SecurityQuestion> securityQuestionList;
}
