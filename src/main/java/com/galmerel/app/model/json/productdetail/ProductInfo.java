/*
 * Detail block for a product as read from JSON: country of origin, expiry date and tax as strings,
 * plus a list of MediaItem entries.
 */
package com.galmerel.app.model.json.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductInfo implements Serializable {
  @Expose
  @SerializedName("countryOfOrigin")
  private String countryOfOrigin;
  /**
   * expiryDate and gsTax stay raw strings here; nothing in this class parses them as dates or
   * numbers.
   */
  @Expose
  @SerializedName("expiryDate")
  private String expiryDate;
  @Expose
  @SerializedName("gsTax")
  private String gsTax;
  @Expose
  @SerializedName("media")
  private ArrayList<MediaItem> media;

  public String getCountryOfOrigin() {
    return this.countryOfOrigin;
  }

  public String getExpiryDate() {
    return this.expiryDate;
  }

  public String getGsTax() {
    return this.gsTax;
  }

  /**
   * Returns the list itself, so changes to it show in this object; null when the key is missing.
   */
  public ArrayList<MediaItem> getMedia() {
    return this.media;
  }

  public void setCountryOfOrigin(String countryOfOrigin2) {
    this.countryOfOrigin = countryOfOrigin2;
  }

  public void setExpiryDate(String expiryDate2) {
    this.expiryDate = expiryDate2;
  }

  public void setGsTax(String gsTax2) {
    this.gsTax = gsTax2;
  }

  public void setMedia(ArrayList<MediaItem> media2) {
    this.media = media2;
  }
}
