package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zennovex.mosaic.UrlSource;

import java.io.Serializable;

/**
 * A company as the company lists show it: its name, the name to present and its image (the URL
 * its mosaic tile loads).
 */
public class Company2 implements Serializable, UrlSource {
  @Expose
  @SerializedName("companyName")
  private String companyName;
  @Expose
  @SerializedName("companyPresentableName")
  private String companyPresentableName;
  @Expose
  @SerializedName("companyImage")
  private String companyImage;

  public String getCompanyName() {
    return this.companyName;
  }

  public String getCompanyPresentableName() {
    return this.companyPresentableName;
  }

  public String getCompanyImage() {
    return this.companyImage;
  }

  @Override
  public String toUrl() {
    return this.companyImage;
  }
}
