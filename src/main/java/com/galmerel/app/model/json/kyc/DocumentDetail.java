package com.galmerel.app.model.json.kyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One KYC document: its review status, the link to the uploaded file and its number.
 */
public class DocumentDetail implements Serializable {
  @Expose
  @SerializedName("status")
  private String status;
  @Expose
  @SerializedName("link")
  private String link;
  @Expose
  @SerializedName("docNumber")
  private String docNumber;

  public String getStatus() {
    return this.status;
  }

  public String getLink() {
    return this.link;
  }

  public String getDocNumber() {
    return this.docNumber;
  }
}
