package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promotion from the promotions sync: the resource it opens (an L3 or L2 category, a company,
 * a brand, a product or a video), its banner image and, for videos, the content URL and type.
 */
public class Product implements Serializable {
  @Expose
  @SerializedName("_id")
  private String _id;
  @Expose
  @SerializedName("resourceType")
  private String resourceType;
  @Expose
  @SerializedName("l3Category")
  private String l3Category;
  @Expose
  @SerializedName("l2Category")
  private String l2Category;
  @Expose
  @SerializedName("company")
  private String company;
  @Expose
  @SerializedName("brand")
  private String brand;
  @Expose
  @SerializedName("product")
  private String product;
  @Expose
  @SerializedName("imageFile")
  private CloudImageFile imageFile;
  @Expose
  @SerializedName("contentType")
  private String contentType;
  @Expose
  @SerializedName("contentUrl")
  private String contentUrl;

  public String get_id() {
    return this._id;
  }

  public String getResourceType() {
    return this.resourceType;
  }

  public String getL3Category() {
    return this.l3Category;
  }

  public String getL2Category() {
    return this.l2Category;
  }

  public String getCompany() {
    return this.company;
  }

  public String getBrand() {
    return this.brand;
  }

  public String getProduct() {
    return this.product;
  }

  public CloudImageFile getImageFile() {
    return this.imageFile;
  }

  public String getContentType() {
    return this.contentType;
  }

  public String getContentUrl() {
    return this.contentUrl;
  }
}
