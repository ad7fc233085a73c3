/*
 * Maps a reply that carries a status, the user's details, their accounts and suggested VPA strings
 * into objects that Gson fills by key.
 */
package com.brivarex.upi.data.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.UserDetails;
import com.brivarex.upi.data.models.request.RequestInfo;
import com.brivarex.upi.data.models.response.banking.AccountDetail;

import java.util.List;

@SuppressWarnings("unused")
public class AccountListResponseRegister {
    @Expose
    @SerializedName("statusDesc")
    public String statusDesc;
    @Expose
    @SerializedName("status")
    public String status;
    public RequestInfo requestInfo;
    @SerializedName("userInfo")
    public UserDetails userDetails;
    @SerializedName("accountList")
    public List<AccountDetail> accountDetailList;
    public List<String> vpaSuggestionList;

}
