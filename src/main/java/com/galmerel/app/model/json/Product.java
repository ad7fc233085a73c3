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

  public void set_id(String _id2) {
    this._id = _id2;
  }

  public void setResourceType(String resourceType2) {
    this.resourceType = resourceType2;
  }

  public void setL3Category(String l3Category2) {
    this.l3Category = l3Category2;
  }

  public void setL2Category(String l2Category2) {
    this.l2Category = l2Category2;
  }

  public void setCompany(String company2) {
    this.company = company2;
  }

  public void setBrand(String brand2) {
    this.brand = brand2;
  }

  public void setProduct(String product2) {
    this.product = product2;
  }

  public void setImageFile(CloudImageFile imageFile2) {
    this.imageFile = imageFile2;
  }

  public void setContentType(String contentType2) {
    this.contentType = contentType2;
  }

  public void setContentUrl(String contentUrl2) {
    this.contentUrl = contentUrl2;
  }
}
