package com.galmerel.app.model.json.kyc;

import com.galmerel.app.model.json.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the user's KYC documents.
 */
public class DocumentsResponse extends BaseResponse {
  @Expose
  @SerializedName("data")
  private OnboardingData data;

  public OnboardingData getData() {
    return this.data;
  }
}
