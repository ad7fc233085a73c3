/*
 * Carries UPI request and response values as plain String fields, all null until assigned, with no
 * validation, conversion or copying. Most fields have a same-named setter and some a getter.
 * Several response-side setters near the end write into a field an earlier setter already owns, so
 * whichever runs last decides what the getter returns. Every field but reVerify is
 * package-private, so code in this package can read or write fields directly and bypass the
 * accessors.
 */
package com.brivarex.upi.npciLib;

import java.io.Serializable;

public class DataDTO implements Serializable {

    /**
     * The Cred* fields and MeTrnRefNo have no accessor here, so they are reached only by
     * package-level field access, reflection or serialization.
     */
    String CredDataCode;
    String CredDataValue;
    String CredDateKI;
    String CredSubType;
    String CredType;
    String McredDataCode;
    String McredDataValue;
    String McredDateKI;
    /**
     * MeTrnRefNo is separate from meTxnRefNo and meRefNo; setMeTxnRefNo and setMeRefNo never touch
     * it.
     */
    String MeTrnRefNo;

    /**
     * The parameter differs from the field only in letter case, so the unqualified name on the
     * left still resolves to the field; giving the parameter the field's exact name would turn
     * this into a self-assignment that leaves the field null.
     */
    public void setMcredDataCode(String mcredDataCode) {
        McredDataCode = mcredDataCode;
    }

    public void setMcredDataValue(String mcredDataValue) {
        McredDataValue = mcredDataValue;
    }

    public void setMcredDateKI(String mcredDateKI) {
        McredDateKI = mcredDateKI;
    }

    /**
     * These capitalised MCred* fields are distinct from the Mcred* fields above and are written
     * only by setMCredSubType and setMCredType.
     */
    String MCredSubType;
    String MCredType;
    String OCredSubType;
    String OCredType;
    /**
     * The OTP* and O-prefixed credential fields have no accessor in this class.
     */
    String OTPcode;
    String OTPki;
    String OTPsubtype;
    String OTPtype;
    String OTPvalue;
    String OcredDataCode;
    String OcredDataValue;
    String OcredDateKI;

    public void setMeRefNo(String meRefNo) {
        this.meRefNo = meRefNo;
    }

    public void setMeTxnRefNo(String meTxnRefNo) {
        this.meTxnRefNo = meTxnRefNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMpinReqId(String mpinReqId) {
        this.mpinReqId = mpinReqId;
    }

    public void setNMCredSubType(String NMCredSubType) {
        this.NMCredSubType = NMCredSubType;
    }

    public void setNMCredType(String NMCredType) {
        this.NMCredType = NMCredType;
    }

    public void setNMcredDataCode(String NMcredDataCode) {
        this.NMcredDataCode = NMcredDataCode;
    }

    public void setNMcredDataValue(String NMcredDataValue) {
        this.NMcredDataValue = NMcredDataValue;
    }

    public void setNMcredDateKI(String NMcredDateKI) {
        this.NMcredDateKI = NMcredDateKI;
    }

    public void setNpciRefNo(String npciRefNo) {
        this.npciRefNo = npciRefNo;
    }

    public void setOldTxnId(String oldTxnId) {
        this.oldTxnId = oldTxnId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVA(String payeeVA) {
        this.payeeVA = payeeVA;
    }

    public void setPayerVA(String payerVA) {
        this.payerVA = payerVA;
    }

    public void setPgMerchantId(String pgMerchantId) {
        this.pgMerchantId = pgMerchantId;
    }

    /**
     * Writes refUrl only; the separately declared refurl field is not affected and stays null
     * through this setter.
     */
    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setRegRefId(String regRefId) {
        this.regRefId = regRefId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrnRefNo(String trnRefNo) {
        this.trnRefNo = trnRefNo;
    }

    public void setTxnAmnt(String txnAmnt) {
        this.txnAmnt = txnAmnt;
    }

    /**
     * txnId is shared with setNpciTranId, so setTxnId("A") followed by setNpciTranId("B") makes
     * getTxnId() return "B".
     */
    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setTxnNote(String txnNote) {
        this.txnNote = txnNote;
    }

    String NMCredSubType;
    String NMCredType;

    /**
     * accNo is written by both setAccNo and setAccountNo, and the later call wins.
     */
    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    String NMcredDataCode;
    String NMcredDataValue;

    /**
     * accountId is a separate field from accId; setting one leaves the other unchanged.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setVirtualAddress(String virtualAddress) {
        this.virtualAddress = virtualAddress;
    }

    /**
     * atmcRDLength is written by both setAtmcRDLength and setAtmCredLength.
     */
    public String getAtmcRDLength() {
        return atmcRDLength;
    }

    public void setAdd1(String add1) {
        this.add1 = add1;
    }

    /**
     * Parameter CRDLenth and field cRDLenth differ in the case of their first letter, so no
     * "this." is needed; setCredentialDataLength writes the same field.
     */
    public void setCRDLenth(String CRDLenth) {
        cRDLenth = CRDLenth;
    }

    String NMcredDateKI;
    String SystemSimserial;
    String aadhaarNo;
    String accId;
    /**
     * accList and accountList are independent fields, as are appName and appname below; none of
     * the four has an accessor.
     */
    String accList;
    String accNo;
    String accname;
    String accountId;
    String accountList;
    String add1;
    String add10;
    String add2;
    String add3;
    String add4;
    String add5;
    String add6;
    String add7;
    String add8;
    String add9;
    String amount;
    String app;
    String appName;
    String appname;
    String approachType;
    String atmcRDLength;
    String atmcRDType;
    String bankCode;
    String bankName;
    String cRDLenth;
    String cRDType;
    String capability;
    String currStatusCode;
    String currency;
    String custId;
    String custRefId;
    String custRefNo;
    String debitCardNo;
    String defaultAccId;
    String deviceID;
    String diputeType;
    String disputeRemark;
    /**
     * enckey is written by both setEnckey and setSecretKey, and getEnckey returns whichever ran
     * last.
     */
    String enckey;
    String expDate;
    String expiryTime;
    String flag;
    String formatType;
    String gcmId;
    String geocode;
    String ifsc;
    String iin;
    String ip;
    String lastSixDigitNo;
    String location;
    String meRefNo;
    String meTxnId;
    String meTxnRefNo;
    String merchantCatCode;
    String mmid;
    String mobileNo;
    String mpinReqId;
    String name;
    String npciRefNo;
    String oldTxnId;
    String os;
    String payeeAadharNo;
    String payeeAccntNo;
    String payeeIFSC;
    String payeeMMID;
    String payeeMobileNO;
    String payeeName;
    String payeeVA;
    String payeeVPAType;
    String payerAadharNo;
    String payerAccntNo;
    String payerIFSC;
    String payerMMID;
    String payerMobileNo;
    String payerPaymentAddress;
    String payerVA;
    String paymentType;
    String pcicomplaint;
    String pgMerchantId;
    String pinCode;
    String pinKi;
    String pinSubtype;
    String pintype;
    /**
     * reVerify is the only public field, and it has no accessor, so callers outside the package
     * read and write it directly.
     */
    public String reVerify;
    String refUrl;
    /**
     * refurl differs from refUrl only in case; getRefUrl and setRefUrl use refUrl, so a value
     * placed here is never returned by them.
     */
    String refurl;
    String regId;
    String regRefId;
    String regReqId;
    String remarks;
    String reqRefNo;
    String reqType;
    String secAnswer;
    String secQuestionId;
    String smsContent;
    String smsGateWayNo;
    String status;
    String statusDesc;
    String subMerchantID;
    String transactionDesc;
    String transactionType;
    String trnDate;
    String trnRefNo;
    String txnAmnt;
    String txnId;
    String txnNote;
    String txnStatus;
    String txnType;
    String type;
    String updateType;
    String virtualAddress;
    String whiteListAcc;
    String yblRefId;
    String yblTxnId;

    public String getAtmcRDType() {
        return atmcRDType;
    }

    public void setAdd10(String add10) {
        this.add10 = add10;
    }

    public void setCRDType(String CRDType) {
        cRDType = CRDType;
    }

    /**
     * bankName is written by both setBankName and setPayerBankName.
     */
    public String getBankName() {
        return bankName;
    }

    public void setAdd2(String add2) {
        this.add2 = add2;
    }

    public String getEnckey() {
        return enckey;
    }

    public void setAdd3(String add3) {
        this.add3 = add3;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setAdd4(String add4) {
        this.add4 = add4;
    }

    public String getMeRefNo() {
        return meRefNo;
    }

    public void setAdd5(String add5) {
        this.add5 = add5;
    }

    public String getMeTxnRefNo() {
        return meTxnRefNo;
    }

    public void setAdd6(String add6) {
        this.add6 = add6;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setAdd7(String add7) {
        this.add7 = add7;
    }

    public String getMpinReqId() {
        return mpinReqId;
    }

    public void setAdd8(String add8) {
        this.add8 = add8;
    }

    public String getOldTxnId() {
        return oldTxnId;
    }

    public void setAdd9(String add9) {
        this.add9 = add9;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getPayeeVA() {
        return payeeVA;
    }

    public void setAtmcRDLength(String atmcRDLength) {
        this.atmcRDLength = atmcRDLength;
    }

    public String getPayerVA() {
        return payerVA;
    }

    public void setAtmcRDType(String atmcRDType) {
        this.atmcRDType = atmcRDType;
    }

    public String getPgMerchantId() {
        return pgMerchantId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    /**
     * regReqId has no setter here, so this returns null unless package code, reflection or
     * deserialization assigned the field.
     */
    public String getRegReqId() {
        return regReqId;
    }

    public void setCurrStatusCode(String currStatusCode) {
        this.currStatusCode = currStatusCode;
    }

    /**
     * reqRefNo has no setter here either; it stays null unless it is assigned directly.
     */
    public String getReqRefNo() {
        return reqRefNo;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * trnRefNo is written by both setTrnRefNo and setUpiTranRefNo.
     */
    public String getTrnRefNo() {
        return trnRefNo;
    }

    public void setEnckey(String enckey) {
        this.enckey = enckey;
    }

    /**
     * getTxnAmnt reads txnAmnt, not amount, so setAmount("10.00") alone leaves this returning
     * null.
     */
    public String getTxnAmnt() {
        return txnAmnt;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setGeocode(String geocode) {
        this.geocode = geocode;
    }

    public String getTxnNote() {
        return txnNote;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCRDLenth() {
        return cRDLenth;
    }

    public void setMCredSubType(String MCredSubType) {
        this.MCredSubType = MCredSubType;
    }

    /**
     * cRDType is written by both setCRDType and setCredentialDataType.
     */
    public String getCRDType() {
        return cRDType;
    }

    public void setMCredType(String MCredType) {
        this.MCredType = MCredType;
    }

    // Setters the middleware fills from the server's payLibResponse; each writes the field the
    // getters above read.
    String pspRefNo;
    /**
     * pspRefNo, pspId, refId and otpNpciTranId have setters but no getters in this class.
     */
    String pspId;
    String refId;
    String otpNpciTranId;

    public void setPspRefNo(String pspRefNo) {
        this.pspRefNo = pspRefNo;
    }

    public void setPspId(String pspId) {
        this.pspId = pspId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Stores into txnId rather than into a field of its own, replacing any value setTxnId left
     * there.
     */
    public void setNpciTranId(String npciTranId) {
        this.txnId = npciTranId;
    }

    /**
     * Unlike setNpciTranId, this keeps its value in otpNpciTranId, so getTxnId() does not see it.
     */
    public void setOtpNpciTranId(String otpNpciTranId) {
        this.otpNpciTranId = otpNpciTranId;
    }

    public void setUpiTranRefNo(String upiTranRefNo) {
        this.trnRefNo = upiTranRefNo;
    }

    /**
     * Shares txnNote with setTxnNote; getTxnNote returns the later value.
     */
    public void setTransactionNote(String transactionNote) {
        this.txnNote = transactionNote;
    }

    /**
     * amount and currency have no getter, and amount is independent of txnAmnt.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAccountNo(String accountNo) {
        this.accNo = accountNo;
    }

    public void setPayerBankName(String payerBankName) {
        this.bankName = payerBankName;
    }

    /**
     * payeeVA and payerVA are shared with setPayeeVA and setPayerVA, so a later call to either
     * setter overwrites the earlier one.
     */
    public void setPayeeVirtualAddress(String payeeVirtualAddress) {
        this.payeeVA = payeeVirtualAddress;
    }

    public void setPayerVirtualAddress(String payerVirtualAddress) {
        this.payerVA = payerVirtualAddress;
    }

    public void setCredentialDataType(String credentialDataType) {
        this.cRDType = credentialDataType;
    }

    public void setCredentialDataLength(String credentialDataLength) {
        this.cRDLenth = credentialDataLength;
    }

    /**
     * These two fill the same atmcRD fields as setAtmcRDType and setAtmcRDLength.
     */
    public void setAtmCredType(String atmCredType) {
        this.atmcRDType = atmCredType;
    }

    public void setAtmCredLength(String atmCredLength) {
        this.atmcRDLength = atmCredLength;
    }

    public void setSecretKey(String secretKey) {
        this.enckey = secretKey;
    }
}
