/*
 * Holds the payload of a registration response as Gson maps it from JSON. It has user, device,
 * beneficiary, dispute, collect, transaction and VPA lists, plus status strings and a request-info
 * object that carries an extra server-generated id. Fields with SerializedName use the given key,
 * and the others use their own field name as the key. The class only stores values: each getter
 * and setter reads or replaces one field, with no checks.
 */
package com.galmerel.app.model.json.UpiRegister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.CollectRequest;
import com.brivarex.upi.data.models.UserDetails;
import com.brivarex.upi.data.models.request.BeneficiaryDetail;
import com.brivarex.upi.data.models.request.DeviceDetails;
import com.brivarex.upi.data.models.request.RequestInfo;
import com.brivarex.upi.data.models.response.Dispute;
import com.brivarex.upi.data.models.response.TransactionHistory;
import com.brivarex.upi.data.models.response.banking.VPADetail;

import java.util.List;

public final class RegisterData {

    /**
     * The JSON key "userInfo" differs from the field name, so renaming the field is safe but
     * changing the annotation is not.
     */
    @SerializedName("userInfo")
    private UserDetails userDetails;

    @SerializedName("beneficiaryList")
    private List<BeneficiaryDetail> beneficiaryList;

    @SerializedName("deviceInfo")
    private DeviceDetails deviceDetails;

    /**
     * A separate key from "listofCustDispute" below. Both hold Dispute lists, and Gson fills them
     * independently.
     */
    @SerializedName("disputeList")
    private List<Dispute> disputeList;


    /**
     * No annotation, so Gson uses the key "recoveryOptionFlag". It stays 0 when that key is
     * absent.
     */
    private int recoveryOptionFlag;

    private String ticketNo;

    private String exceptResDate;

    /**
     * Expose has an effect only on a Gson built to exclude fields without it. With such a Gson,
     * only the six exposed fields would be filled and the rest would stay null or 0.
     */
    @Expose
    @SerializedName("collectList")
    private List<CollectRequest> collectList = null;

    @Expose
    @SerializedName("transDetails")
    private List<TransactionHistory> transDetails = null;

    @Expose
    @SerializedName("listofCustDispute")
    private List<Dispute> listofCustDispute = null;

    @Expose
    @SerializedName("upiTranRefNo")
    private String upiTranRefNo;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("statusDesc")
    private String statusDesc;

    /**
     * Package-private with no annotation. Gson still maps it by reflection under the key "resp".
     */
    String resp;

    @SerializedName("vpaDetails")
    private List<VPADetail> vpaDetails;

    /**
     * Declared with the extended type so the serverGenID key is read along with the RequestInfo
     * fields.
     */
    @SerializedName("requestInfo")
    private RequestInfoExtended requestInfo;

    /**
     * A non-static inner class of RegisterData. It adds one string, mapped from the key
     * "serverGenID" by its field name.
     */
    public final class RequestInfoExtended extends RequestInfo {
        String serverGenID;

        public String getServerGenID() {
            return serverGenID;
        }

        public void setServerGenID(String serverGenID) {
            this.serverGenID = serverGenID;
        }
    }

    public List<BeneficiaryDetail> getBeneficiaryList() {
        return beneficiaryList;
    }

    public List<CollectRequest> getCollectList() {
        return collectList;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public List<Dispute> getDisputeList() {
        return disputeList;
    }

    public String getExceptResDate() {
        return exceptResDate;
    }

    public List<Dispute> getListofCustDispute() {
        return listofCustDispute;
    }

    public int getRecoveryOptionFlag() {
        return recoveryOptionFlag;
    }

    public RequestInfoExtended getRequestInfo() {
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

    public String getTicketNo() {
        return ticketNo;
    }

    public List<TransactionHistory> getTransDetails() {
        return transDetails;
    }

    public String getUpiTranRefNo() {
        return upiTranRefNo;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public List<VPADetail> getVpaDetails() {
        return vpaDetails;
    }

    public void setBeneficiaryList(List<BeneficiaryDetail> beneficiaryList) {
        this.beneficiaryList = beneficiaryList;
    }

    public void setCollectList(List<CollectRequest> collectList) {
        this.collectList = collectList;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setDisputeList(List<Dispute> disputeList) {
        this.disputeList = disputeList;
    }

    public void setExceptResDate(String exceptResDate) {
        this.exceptResDate = exceptResDate;
    }

    public void setListofCustDispute(List<Dispute> listofCustDispute) {
        this.listofCustDispute = listofCustDispute;
    }

    public void setRecoveryOptionFlag(int recoveryOptionFlag) {
        this.recoveryOptionFlag = recoveryOptionFlag;
    }

    public void setRequestInfo(RequestInfoExtended requestInfo) {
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

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTransDetails(List<TransactionHistory> transDetails) {
        this.transDetails = transDetails;
    }

    public void setUpiTranRefNo(String upiTranRefNo) {
        this.upiTranRefNo = upiTranRefNo;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public void setVpaDetails(List<VPADetail> vpaDetails) {
        this.vpaDetails = vpaDetails;
    }



}
