/*
 * Holds one GST document entry: its type and document string, plus an address, a completion flag
 * and a verification status that start with preset defaults.
 */
package com.galmerel.app.model.json.gst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.address.Address;

import java.io.Serializable;

public class KycDocument implements Serializable {
    Address address = new Address();
    @Expose
    @SerializedName("documentType")
    String documentType;
    @Expose
    @SerializedName("gstDocument")
    String gstDocument;
    boolean isCompleted;
    /**
     * Defaults to "Pending" until setVerificationStatus changes it.
     */
    String verificationStatus = "Pending";

    public Address getAddress() {
        return this.address;
    }

    public String getDocumentType() {
        return this.documentType;
    }

    public String getGstDocument() {
        return this.gstDocument;
    }

    public String getVerificationStatus() {
        return this.verificationStatus;
    }

    public boolean isCompleted() {
        return this.isCompleted;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setGstDocument(String gstDocument) {
        this.gstDocument = gstDocument;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }
}
