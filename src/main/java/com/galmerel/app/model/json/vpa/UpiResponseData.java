/*
 * Payload of a UPI reply: status text and description, a raw resp string, and the device, request,
 * user and VPA account details as types from the UPI library. Getters and setters pass references
 * straight through, without copying or checking.
 */
package com.galmerel.app.model.json.vpa;

import com.brivarex.upi.data.models.UserDetails;
import com.brivarex.upi.data.models.request.DeviceDetails;
import com.brivarex.upi.data.models.request.RequestInfo;
import com.brivarex.upi.data.models.response.banking.VPADetail;

import java.util.ArrayList;

public final class UpiResponseData {
  DeviceDetails deviceInfo;
  RequestInfo requestInfo;
  String resp;
  String status;
  String statusDesc;
  /**
   * userInfo is the only private field; the others are package-private, so classes in this package
   * can read them directly.
   */
  private UserDetails userInfo;
  /**
   * List of VPADetail entries; null until set or when the reply omits it.
   */
  ArrayList<VPADetail> vpaAccountDetails;

  public DeviceDetails getDeviceInfo() {
    return deviceInfo;
  }

  public RequestInfo getRequestInfo() {
    return requestInfo;
  }

  public String getResp() {
    return resp;
  }

  public String getStatus() {
    return status;
  }

  public String getStatusDesc() {
    return statusDesc;
  }

  public UserDetails getUserInfo() {
    return userInfo;
  }

  public ArrayList<VPADetail> getVpaAccountDetails() {
    return vpaAccountDetails;
  }

  public void setDeviceInfo(DeviceDetails deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public void setRequestInfo(RequestInfo requestInfo) {
    this.requestInfo = requestInfo;
  }

  public void setResp(String resp) {
    this.resp = resp;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setStatusDesc(String statusDesc) {
    this.statusDesc = statusDesc;
  }

  public void setUserInfo(UserDetails userInfo) {
    this.userInfo = userInfo;
  }

  public void setVpaAccountDetails(ArrayList<VPADetail> vpaAccountDetails) {
    this.vpaAccountDetails = vpaAccountDetails;
  }
}
