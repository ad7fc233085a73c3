/*
 * Flat set of device, SIM, network and app fields plus account ids, each marked @Expose and given
 * an explicit key equal to its field name.
 */
package com.brivarex.upi.data.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeMpinRequest {

    @SerializedName("pspId")
    @Expose
    public Integer pspId;
    @SerializedName("pspRefNo")
    @Expose
    public String pspRefNo;
    @SerializedName("deviceId")
    @Expose
    public String deviceId;
    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;
    @SerializedName("simSerialNo")
    @Expose
    public String simSerialNo;
    @SerializedName("geocode")
    @Expose
    public String geocode;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("ip")
    @Expose
    public String ip;
    @SerializedName("os")
    @Expose
    public String os;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("app")
    @Expose
    public String app;
    @SerializedName("capability")
    @Expose
    public String capability;
    /**
     * Both accId and accountId go out as separate keys; as boxed Integers, either can stay null
     * and is then omitted under Gson's default settings.
     */
    @SerializedName("accId")
    @Expose
    public Integer accId;
    @SerializedName("accountId")
    @Expose
    public Integer accountId;
}
