package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One search suggestion. Exactly one of the is* flags marks what it stands for: a brand, a company,
 * an L2 or L3 category, or a product; categories holds where it sits in the catalogue.
 */
public class SearchItem implements Serializable {
  @Expose
  @SerializedName("isBrand")
  private Boolean isBrand;
  @Expose
  @SerializedName("isCompany")
  private Boolean isCompany;
  @Expose
  @SerializedName("isL2Category")
  private Boolean isL2Category;
  @Expose
  @SerializedName("isL3Category")
  private Boolean isL3Category;
  @Expose
  @SerializedName("isProduct")
  private Boolean isProduct;
  @Expose
  @SerializedName("categories")
  private Category[] categories;
  @Expose
  @SerializedName("uniqueID")
  private String uniqueID;
  @Expose
  @SerializedName("name")
  private String name;
  @Expose
  @SerializedName("description")
  private String description;
  @Expose
  @SerializedName("brand")
  private String brand;
  @Expose
  @SerializedName("company")
  private String company;
  @Expose
  @SerializedName("l3Category")
  private String l3Category;
  @Expose
  @SerializedName("l2Category")
  private String l2Category;
  @Expose
  @SerializedName("qty")
  private String qty;
  @Expose
  @SerializedName("unit")
  private String unit;
  @Expose
  @SerializedName("packing")
  private String packing;
  @Expose
  @SerializedName("sp")
  private Float sp;
  @Expose
  @SerializedName("mrp")
  private Float mrp;

  public Boolean getIsBrand() {
    return this.isBrand;
  }

  public Boolean getIsCompany() {
    return this.isCompany;
  }

  public Boolean getIsL2Category() {
    return this.isL2Category;
  }

  public Boolean getIsL3Category() {
    return this.isL3Category;
  }

  public Boolean getIsProduct() {
    return this.isProduct;
  }

  public Category[] getCategories() {
    return this.categories;
  }

  public String getUniqueID() {
    return this.uniqueID;
  }

  public String getName() {
    return this.name;
  }

  public String getDescription() {
    return this.description;
  }

  public String getBrand() {
    return this.brand;
  }

  public String getCompany() {
    return this.company;
  }

  public String getL3Category() {
    return this.l3Category;
  }

  public String getL2Category() {
    return this.l2Category;
  }

  public String getQty() {
    return this.qty;
  }

  public String getUnit() {
    return this.unit;
  }

  public String getPacking() {
    return this.packing;
  }

  public Float getSp() {
    return this.sp;
  }

  public Float getMrp() {
    return this.mrp;
  }

  /**
   * One catalogue place of a suggestion: its L3 category and L2 category.
   */
  public static class Category implements Serializable {
    @Expose
    @SerializedName("l3Category")
    private String l3Category;
    @Expose
    @SerializedName("l2Category")
    private String l2Category;

    public String getL3Category() {
      return this.l3Category;
    }

    public String getL2Category() {
      return this.l2Category;
    }
  }
}
