/*
 * Plain holder of three strings; any JSON mapping uses the field names as keys.
 */
package com.brivarex.upi.data.models.request;

public class APIRequest {
    public String pspId;
    public String pgMerchantId;
    public String requestMsg;
}
