package com.galmerel.app.model.json;

import com.galmerel.app.model.json.product.ProductBase;
import com.galmerel.app.model.json.product.SlidingPrice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A catalogue product as the catalogue, search, order and detail screens show it, with its prices
 * and price slabs. Also rebuilt from the local catalogue tables.
 */
public class SingleProduct extends ProductBase implements Serializable {
  @Expose
  @SerializedName("_id")
  private String _id;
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
  @SerializedName("company")
  private String company;
  @Expose
  @SerializedName("brand")
  private String brand;
  @Expose
  @SerializedName("l3Category")
  private String l3Category;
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
  @SerializedName("specialTag")
  private String specialTag;
  @Expose
  @SerializedName("foodMark")
  private String foodMark;
  @Expose
  @SerializedName("mrp")
  private Float mrp;
  @Expose
  @SerializedName("sp")
  private Float sp;
  @Expose
  @SerializedName("discount")
  private Float discount;
  @Expose
  @SerializedName("outOfStock")
  private Boolean outOfStock;
  @Expose
  @SerializedName("moq")
  private Integer moq;
  @Expose
  @SerializedName("maxOrderQty")
  private Integer maxOrderQty;
  @Expose
  @SerializedName("bulkQty")
  private Integer bulkQty;
  @Expose
  @SerializedName("sellableBulkQty")
  private Integer sellableBulkQty;
  /**
   * Defaults to 1 when the JSON omits the key, as in CartProduct.
   */
  @Expose
  @SerializedName("baseStep")
  private int baseStep = 1;
  @Expose
  @SerializedName("quantity")
  private Float quantity;
  @Expose
  @SerializedName("cartQuantity")
  private int cartQuantity;
  @Expose
  @SerializedName("slidingPriceUnitName")
  private String slidingPriceUnitName;
  @Expose
  @SerializedName("slidingPrices")
  private ArrayList<SlidingPrice> slidingPrices;
  @Expose
  @SerializedName("slaText")
  private String slaText;
  @Expose
  @SerializedName("expectedAvailability")
  private String expectedAvailability;
  @Expose
  @SerializedName("availabilityRequested")
  private boolean availabilityRequested;
  @Expose
  @SerializedName("productMainPic")
  private ProfilePic productMainPic;
  @Expose
  @SerializedName("productTheme")
  private ProductTheme productTheme;

  public String get_id() {
    return this._id;
  }

  @Override
  public String getUniqueID() {
    return this.uniqueID;
  }

  @Override
  public String getName() {
    return this.name;
  }

  public String getDescription() {
    return this.description;
  }

  @Override
  public String getCompany() {
    return this.company;
  }

  @Override
  public String getBrand() {
    return this.brand;
  }

  public String getL3Category() {
    return this.l3Category;
  }

  public String getQty() {
    return this.qty;
  }

  @Override
  public String getUnit() {
    return this.unit;
  }

  @Override
  public String getPacking() {
    return this.packing;
  }

  @Override
  public String getSpecialTag() {
    return this.specialTag;
  }

  @Override
  public String getFoodMark() {
    return this.foodMark;
  }

  @Override
  public Float getMrp() {
    return this.mrp;
  }

  @Override
  public Float getSp() {
    return this.sp;
  }

  public Float getDiscount() {
    return this.discount;
  }

  @Override
  public Boolean getOutOfStock() {
    return this.outOfStock;
  }

  @Override
  public Integer getMoq() {
    return this.moq;
  }

  @Override
  public Integer getMaxOrderQty() {
    return this.maxOrderQty;
  }

  @Override
  public Integer getBulkQty() {
    return this.bulkQty;
  }

  @Override
  public Integer getSellableBulkQty() {
    return this.sellableBulkQty;
  }

  public int getBaseStep() {
    return this.baseStep;
  }

  public Float getQuantity() {
    return this.quantity;
  }

  public int getCartQuantity() {
    return this.cartQuantity;
  }

  @Override
  public String getSlidingPriceUnitName() {
    return this.slidingPriceUnitName;
  }

  @Override
  public ArrayList<SlidingPrice> getSlidingPrices() {
    return this.slidingPrices;
  }

  public String getSlaText() {
    return this.slaText;
  }

  public String getExpectedAvailability() {
    return this.expectedAvailability;
  }

  public boolean isAvailabilityRequested() {
    return this.availabilityRequested;
  }

  @Override
  public ProfilePic getProductMainPic() {
    return this.productMainPic;
  }

  public ProductTheme getProductTheme() {
    return this.productTheme;
  }

  /**
   * The qty text read as a number, or null when it is missing or not a number.
   */
  @Override
  public Float getCommonQty() {
    if (this.qty == null) {
      return null;
    }
    try {
      return Float.valueOf(this.qty.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  @Override
  public ProductType getType() {
    return ProductType.SINGLE_PRODUCT;
  }

  public void setUniqueID(String uniqueID2) {
    this.uniqueID = uniqueID2;
  }

  public void setName(String name2) {
    this.name = name2;
  }

  public void setDescription(String description2) {
    this.description = description2;
  }

  public void setCompany(String company2) {
    this.company = company2;
  }

  public void setBrand(String brand2) {
    this.brand = brand2;
  }

  public void setL3Category(String l3Category2) {
    this.l3Category = l3Category2;
  }

  public void setQty(String qty2) {
    this.qty = qty2;
  }

  public void setUnit(String unit2) {
    this.unit = unit2;
  }

  public void setPacking(String packing2) {
    this.packing = packing2;
  }

  public void setSpecialTag(String specialTag2) {
    this.specialTag = specialTag2;
  }

  public void setFoodMark(String foodMark2) {
    this.foodMark = foodMark2;
  }

  public void setMrp(Float mrp2) {
    this.mrp = mrp2;
  }

  public void setSp(Float sp2) {
    this.sp = sp2;
  }

  public void setDiscount(Float discount2) {
    this.discount = discount2;
  }

  public void setOutOfStock(Boolean outOfStock2) {
    this.outOfStock = outOfStock2;
  }

  public void setMoq(Integer moq2) {
    this.moq = moq2;
  }

  public void setMaxOrderQty(Integer maxOrderQty2) {
    this.maxOrderQty = maxOrderQty2;
  }

  public void setBulkQty(Integer bulkQty2) {
    this.bulkQty = bulkQty2;
  }

  public void setSellableBulkQty(Integer sellableBulkQty2) {
    this.sellableBulkQty = sellableBulkQty2;
  }

  public void setBaseStep(int baseStep2) {
    this.baseStep = baseStep2;
  }

  public void setSlidingPriceUnitName(String slidingPriceUnitName2) {
    this.slidingPriceUnitName = slidingPriceUnitName2;
  }

  public void setSlidingPrices(ArrayList<SlidingPrice> slidingPrices2) {
    this.slidingPrices = slidingPrices2;
  }

  public void setSlaText(String slaText2) {
    this.slaText = slaText2;
  }

  public void setExpectedAvailability(String expectedAvailability2) {
    this.expectedAvailability = expectedAvailability2;
  }

  public void setAvailabilityRequested(boolean availabilityRequested2) {
    this.availabilityRequested = availabilityRequested2;
  }

  public void setProductMainPic(ProfilePic productMainPic2) {
    this.productMainPic = productMainPic2;
  }

  public void setProductTheme(ProductTheme productTheme2) {
    this.productTheme = productTheme2;
  }
}
