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
   * The KYC documents after the change.
   */
  public static class Data implements Serializable {
    @Expose
    @SerializedName("documents")
    private OnboardingData documents;

    public OnboardingData getDocuments() {
      return this.documents;
    }
  }
}
