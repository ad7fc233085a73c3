/*
 * Holds the reply to a device check: status codes and messages, SIM and SMS gateway details,
 * device identifiers, nested request, device and user objects, and a list of AccountDetail
 * entries. Gson fills it from JSON, and it travels between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel follow one fixed sequence that differs from the order of
 * the field declarations, so both must be edited together.
 */
package com.brivarex.upi.data.models.response.checkdevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.AdditionalInfo;
import com.brivarex.upi.data.models.UserDetails;
import com.brivarex.upi.data.models.request.DeviceDetails;
import com.brivarex.upi.data.models.request.RequestInfo;
import com.brivarex.upi.data.models.response.banking.AccountDetail;

import java.util.List;

public class CheckDeviceResponse implements Parcelable {

    /*Response variables*/
    @Expose
    @SerializedName("listKeysFlag")
    public String listKeysFlag;

    @Expose
    @SerializedName("requestInfo")
    public RequestInfo requestInfo;

    @Expose
    @SerializedName("deviceInfo")
    public DeviceDetails deviceInfo;

    @Expose
    @SerializedName("userInfo")
    public UserDetails userInfo;

    @Expose
    @SerializedName("simStatus")
    public String simStatus;

    @Expose
    @SerializedName("userMsg")
    public String userMsg;

    @Expose
    @SerializedName("flowSimId")
    public String flowSimId;

    @SerializedName("accountList")
    public List<AccountDetail> accountList;

    public AdditionalInfo addInfo;

    /**
     * initCustId, accId and statusCode are boxed Integers, so a missing key leaves them null
     * instead of 0. writeValue keeps that null through the parcel.
     */
    @Expose
    @SerializedName("initCustId")
    public Integer initCustId;

    public String requestType;

    @Expose
    @SerializedName("deviceId")
    public String deviceId;

    /**
     * Bound from the JSON key accountId, even though the field is named accId.
     */
    @Expose
    @SerializedName("accountId")
    public Integer accId;

    @Expose
    @SerializedName("statusCode")
    public Integer statusCode;

    @Expose
    @SerializedName("statusDesc")
    public String statusDesc;

    @Expose
    @SerializedName("smsStatus")
    public String smsStatus;

    @Expose
    @SerializedName("wifiMac")
    public String wifiMac;

    @Expose
    @SerializedName("bluetoothMac")
    public String bluetoothMac;

    @Expose
    @SerializedName("androidId")
    public String androidId;

    @Expose
    @SerializedName("simSerialNo")
    public String simSerialNo;

    @Expose
    @SerializedName("smsGateWayNo")
    public String smsGateWayNo;

    @Expose
    @SerializedName("pspRefNo")
    public String pspRefNo;

    @Expose
    @SerializedName("deviceStatus")
    public String deviceStatus;

    @Expose
    @SerializedName("smsGateWayKey")
    public String smsGateWayKey;

    @Expose
    @SerializedName("smsGateWayContent")
    public String smsGateWayContent;

    @SerializedName("reVerify")
    public String reVerify;

    public String status;

    /**
     * Reads values in writeToParcel's exact sequence: strings and nested Parcelables first, then
     * the three Integers, then accountList, with reVerify last. Each readParcelable gets the
     * matching class's loader, and null entries come back as null.
     */
    protected CheckDeviceResponse(Parcel in) {
        listKeysFlag = in.readString();
        requestInfo = in.readParcelable(RequestInfo.class.getClassLoader());
        deviceInfo = in.readParcelable(DeviceDetails.class.getClassLoader());
        userInfo = in.readParcelable(UserDetails.class.getClassLoader());
        simStatus = in.readString();
        userMsg = in.readString();
        flowSimId = in.readString();
        addInfo = in.readParcelable(AdditionalInfo.class.getClassLoader());
        requestType = in.readString();
        deviceId = in.readString();
        statusDesc = in.readString();
        smsStatus = in.readString();
        wifiMac = in.readString();
        bluetoothMac = in.readString();
        androidId = in.readString();
        simSerialNo = in.readString();
        smsGateWayNo = in.readString();
        pspRefNo = in.readString();
        deviceStatus = in.readString();
        smsGateWayKey = in.readString();
        smsGateWayContent = in.readString();
        status = in.readString();
        // readValue returns the tagged value as an Object, or null if null was written, so the
        // Integer cast keeps an unset field null.
        initCustId = (Integer) in.readValue(Integer.class.getClassLoader());
        accId = (Integer) in.readValue(Integer.class.getClassLoader());
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        // readArrayList returns a raw ArrayList, and its AccountDetail elements are recreated
        // through the supplied class loader. A null list reads back as null.
        accountList = in.readArrayList(AccountDetail.class.getClassLoader());
        reVerify = in.readString();
    }

    public static final Creator<CheckDeviceResponse> CREATOR = new Creator<CheckDeviceResponse>() {
        @Override
        public CheckDeviceResponse createFromParcel(Parcel in) {
            return new CheckDeviceResponse(in);
        }

        @Override
        public CheckDeviceResponse[] newArray(int size) {
            return new CheckDeviceResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(listKeysFlag);
        dest.writeParcelable(requestInfo, flags);
        dest.writeParcelable(deviceInfo, flags);
        dest.writeParcelable(userInfo, flags);
        dest.writeString(simStatus);
        dest.writeString(userMsg);
        dest.writeString(flowSimId);
        dest.writeParcelable(addInfo, flags);
        dest.writeString(requestType);
        dest.writeString(deviceId);
        dest.writeString(statusDesc);
        dest.writeString(smsStatus);
        dest.writeString(wifiMac);
        dest.writeString(bluetoothMac);
        dest.writeString(androidId);
        dest.writeString(simSerialNo);
        dest.writeString(smsGateWayNo);
        dest.writeString(pspRefNo);
        dest.writeString(deviceStatus);
        dest.writeString(smsGateWayKey);
        dest.writeString(smsGateWayContent);
        dest.writeString(status);
        // writeValue stores a type tag before each Integer, or a null tag, which lets readValue
        // return null for an unset field.
        dest.writeValue(initCustId);
        dest.writeValue(accId);
        dest.writeValue(statusCode);
        // writeList writes the size, or -1 for null, and then writes each AccountDetail through
        // writeValue as a Parcelable with its class name.
        dest.writeList(accountList);
        dest.writeString(reVerify);
    }
}
