package com.galmerel.app.model.json;

import com.galmerel.app.model.json.kyc.OnboardingData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to accepting the terms or uploading a KYC document; data carries the documents as they
 * now stand.
 */
public class CartResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private Data data;

  public Data getData() {
    return this.data;
  }

  /**
   * The KYC documents after the change; for the user's metadata, the metadata itself with the
   * account and credit status.
   */
  public static class Data extends UserMetaData implements Serializable {
    @Expose
    @SerializedName("documents")
    private OnboardingData documents;

    public OnboardingData getDocuments() {
      return this.documents;
    }

    @Expose
    @SerializedName("accountStatus")
    private String accountStatus;

    @Expose
    @SerializedName("creditStatus")
    private String creditStatus;

    public String getAccountStatus() {
      return this.accountStatus;
    }

    public String getCreditStatus() {
      return this.creditStatus;
    }
  }
}
