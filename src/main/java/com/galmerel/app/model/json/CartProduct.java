/*
 * Holds one cart line as Gson reads it from and writes it to JSON. It extends ProductBase and
 * answers that type's getters from fields with matching JSON keys. Every getter and setter is
 * plain and does no checking, so any value is stored as given, including null for the boxed types.
 * Equality and hashing cover id plus eighteen product fields and skip the four change strings,
 * quantity, sliding prices and display extras, so two lines that differ only in those count as the
 * same. getMinSlidingSp scans the sliding price list for its lowest tier price, and getType always
 * reports the cart product kind.
 */
package com.galmerel.app.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.product.ProductBase;
import com.galmerel.app.model.json.product.SlidingPrice;

import java.io.Serializable;
import java.util.ArrayList;

public class CartProduct extends ProductBase implements Serializable {

    /**
     * Starts at 1, and because a no-arg constructor exists, Gson keeps this initializer when the
     * JSON has no baseStep key; it plays no part in equals or hashCode.
     */
    @Expose
    @SerializedName("baseStep")
    private int baseStep = 1;

    /**
     * Defaults to 1 like baseStep, so products read from JSON without an id all share id 1 and
     * differ in equals only through the other compared fields.
     */
    @Expose
    @SerializedName("id")
    private int id = 1;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Boxed Float prices stay null when their key is absent. equals compares them with
     * Float.equals, which matches bit patterns, so 0.0f and -0.0f differ while two NaN values
     * count as equal.
     */
    @Expose
    @SerializedName("mrp")
    private Float mrp;

    @Expose
    @SerializedName("sp")
    private Float sp;

    /**
     * qty and quantity are separate JSON keys: qty takes part in equals and hashCode and backs
     * getCommonQty, while quantity does neither.
     */
    @Expose
    @SerializedName("qty")
    private Float qty;

    @Expose
    @SerializedName("unit")
    private String unit;

    @Expose
    @SerializedName("packing")
    private String packing;

    @Expose
    @SerializedName("outOfStock")
    private Boolean outOfStock;

    @Expose
    @SerializedName("uniqueID")
    private String uniqueID;

    @Expose
    @SerializedName("discount")
    private Float discount;

    @Expose
    @SerializedName("l3Category")
    private String l3Category;


    @Expose
    @SerializedName("brand")
    private String brand;

    @Expose
    @SerializedName("l2Category")
    private String l2Category;

    @Expose
    @SerializedName("address")
    private Address address;

    /**
     * Integer counts such as maxOrderQty, moq, sellableBulkQty and bulkQty stay null when absent;
     * the first three take part in equals, bulkQty does not.
     */
    @Expose
    @SerializedName("maxOrderQty")
    private Integer maxOrderQty;

    @Expose
    @SerializedName("quantity")
    private Float quantity;

    @Expose
    @SerializedName("productMainPic")
    private ProfilePic productMainPic;

    /**
     * The four change strings (pricingChange, skuChange, skuUnavailable, quantityChange) are only
     * carried for reading and writing and never affect equals or hashCode.
     */
    @Expose
    @SerializedName("pricingChange")
    private String pricingChange;

    @Expose
    @SerializedName("skuChange")
    private String skuChange;

    @Expose
    @SerializedName("skuUnavailable")
    private String skuUnavailable;

    @Expose
    @SerializedName("quantityChange")
    private String quantityChange;

    @Expose
    @SerializedName("company")
    private String company;

    @Expose
    @SerializedName("baseSp")
    private Float baseSp;

    @Expose
    @SerializedName("foodMark")
    private String foodMark;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("moq")
    private Integer moq;

    @Expose
    @SerializedName("sellableBulkQty")
    private Integer sellableBulkQty;

    @Expose
    @SerializedName("bulkQty")
    private Integer bulkQty;

    @Expose
    @SerializedName("slidingPriceUnitName")
    private String slidingPriceUnitName;

    /**
     * Stays null when the key is absent; getMinSlidingSp iterates it directly, so a list must be
     * present before that call.
     */
    @Expose
    @SerializedName("slidingPrices")
    private ArrayList<SlidingPrice> slidingPrices;

    /**
     * Primitive, so a missing key leaves 0.0 rather than null.
     */
    @Expose
    @SerializedName("slaFactor")
    private double slaFactor;

    @Expose
    @SerializedName("specialTag")
    private String specialTag;

    public CartProduct() {
    }

    /**
     * Delegates straight to ProductBase's clone; being protected, it is reachable only from this
     * package and from subclasses.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * CartProduct. Each compared field is null-safe: two nulls match, one null fails, otherwise
     * the field's own equals decides. The first mismatch returns false at once.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CartProduct other = (CartProduct) obj;
        if (id != other.id)
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (mrp == null) {
            if (other.mrp != null)
                return false;
        } else if (!mrp.equals(other.mrp))
            return false;
        if (sp == null) {
            if (other.sp != null)
                return false;
        } else if (!sp.equals(other.sp))
            return false;
        if (qty == null) {
            if (other.qty != null)
                return false;
        } else if (!qty.equals(other.qty))
            return false;
        if (unit == null) {
            if (other.unit != null)
                return false;
        } else if (!unit.equals(other.unit))
            return false;
        if (packing == null) {
            if (other.packing != null)
                return false;
        } else if (!packing.equals(other.packing))
            return false;
        if (outOfStock == null) {
            if (other.outOfStock != null)
                return false;
        } else if (!outOfStock.equals(other.outOfStock))
            return false;
        if (uniqueID == null) {
            if (other.uniqueID != null)
                return false;
        } else if (!uniqueID.equals(other.uniqueID))
            return false;
        if (discount == null) {
            if (other.discount != null)
                return false;
        } else if (!discount.equals(other.discount))
            return false;
        if (l3Category == null) {
            if (other.l3Category != null)
                return false;
        } else if (!l3Category.equals(other.l3Category))
            return false;
        if (brand == null) {
            if (other.brand != null)
                return false;
        } else if (!brand.equals(other.brand))
            return false;
        if (l2Category == null) {
            if (other.l2Category != null)
                return false;
        } else if (!l2Category.equals(other.l2Category))
            return false;
        // Address and ProfilePic are compared through their own equals, so their definitions
        // decide what counts as the same address or picture here.
        if (address == null) {
            if (other.address != null)
                return false;
        } else if (!address.equals(other.address))
            return false;
        if (productMainPic == null) {
            if (other.productMainPic != null)
                return false;
        } else if (!productMainPic.equals(other.productMainPic))
            return false;
        if (company == null) {
            if (other.company != null)
                return false;
        } else if (!company.equals(other.company))
            return false;
        if (maxOrderQty == null) {
            if (other.maxOrderQty != null)
                return false;
        } else if (!maxOrderQty.equals(other.maxOrderQty))
            return false;
        if (moq == null) {
            if (other.moq != null)
                return false;
        } else if (!moq.equals(other.moq))
            return false;
        if (sellableBulkQty == null) {
            if (other.sellableBulkQty != null)
                return false;
        } else if (!sellableBulkQty.equals(other.sellableBulkQty))
            return false;

        // Reached only when id and all eighteen checked fields match.
        return true;
    }

    public Address getAddress() {
        return this.address;
    }

    public Float getBaseSp() {
        return this.baseSp;
    }

    public int getBaseStep() {
        return baseStep;
    }

    @Override
    public String getBrand() {
        return this.brand;
    }

    @Override
    public Integer getBulkQty() {
        return this.bulkQty;
    }

    /**
     * Returns qty, not the separate quantity field.
     */
    @Override
    public Float getCommonQty() {
        return this.qty;
    }

    @Override
    public String getCompany() {
        return this.company;
    }

    public String getDescription() {
        return description;
    }

    public Float getDiscount() {
        return this.discount;
    }

    @Override
    public String getFoodMark() {
        return this.foodMark;
    }

    public String getL2Category() {
        return this.l2Category;
    }

    public String getL3Category() {
        return this.l3Category;
    }

    @Override
    public Integer getMaxOrderQty() {
        return this.maxOrderQty;
    }

    @Override
    public Integer getMoq() {
        return this.moq;
    }

    /**
     * Starts from Integer.MAX_VALUE widened to double (2147483647.0) and keeps the smallest sp
     * seen. An empty list therefore returns that starting value, and a null list throws
     * NullPointerException at the loop. For tiers priced 40.0, 35.5 and 38.0, temp goes from 40.0
     * to 35.5, stays there, and 35.5 is returned.
     */
    @Override
    public double getMinSlidingSp() {
        double temp = Integer.MAX_VALUE;
        for (SlidingPrice slidingPrice :
                slidingPrices) {
            if (slidingPrice.getSp() < temp) {
                temp = slidingPrice.getSp();
            }
        }

        return temp;
    }

    @Override
    public Float getMrp() {
        return this.mrp;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Boolean getOutOfStock() {
        return this.outOfStock;
    }

    @Override
    public String getPacking() {
        return this.packing;
    }

    public String getPricingChange() {
        return pricingChange;
    }

    @Override
    public ProfilePic getProductMainPic() {
        return productMainPic;
    }

    public Float getQty() {
        return this.qty;
    }

    public Float getQuantity() {
        return this.quantity;
    }

    public String getQuantityChange() {
        return this.quantityChange;
    }

    @Override
    public Integer getSellableBulkQty() {
        return this.sellableBulkQty;
    }

    public String getSkuChange() {
        return skuChange;
    }

    public String getSkuUnavailable() {
        return skuUnavailable;
    }

    public double getSlaFactor() {
        return slaFactor;
    }

    @Override
    public String getSlidingPriceUnitName() {
        return slidingPriceUnitName;
    }

    @Override
    public ArrayList<SlidingPrice> getSlidingPrices() {
        return slidingPrices;
    }

    @Override
    public Float getSp() {
        return this.sp;
    }

    @Override
    public String getSpecialTag() {
        return this.specialTag;
    }

    /**
     * Returns the CART_PRODUCT constant whatever the fields hold.
     */
    @Override
    public ProductType getType() {
        return ProductType.CART_PRODUCT;
    }

    @Override
    public String getUniqueID() {
        return this.uniqueID;
    }

    @Override
    public String getUnit() {
        return this.unit;
    }

    /**
     * Mixes in each field with the 31-multiplier scheme. Nulls count as 0, and int overflow wraps
     * silently. It leaves out quantity, as equals does. Keep the two field sets in step.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Worked start: result 1 becomes 31 + id, so id 1 gives 32, and a null name then gives 32
        // × 31 = 992.
        result = prime * result + id;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((mrp == null) ? 0 : mrp.hashCode());
        result = prime * result + ((sp == null) ? 0 : sp.hashCode());
        result = prime * result + ((qty == null) ? 0 : qty.hashCode());
        result = prime * result + ((unit == null) ? 0 : unit.hashCode());
        result = prime * result + ((packing == null) ? 0 : packing.hashCode());
        result = prime * result + ((outOfStock == null) ? 0 : outOfStock.hashCode());
        result = prime * result + ((uniqueID == null) ? 0 : uniqueID.hashCode());
        result = prime * result + ((discount == null) ? 0 : discount.hashCode());
        result = prime * result + ((l3Category == null) ? 0 : l3Category.hashCode());
        // company is mixed in before brand here, the reverse of the order in equals; the order
        // only changes the hash value, not which objects match.
        result = prime * result + ((company == null) ? 0 : company.hashCode());
        result = prime * result + ((brand == null) ? 0 : brand.hashCode());
        result = prime * result + ((l2Category == null) ? 0 : l2Category.hashCode());
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + ((productMainPic == null) ? 0 : productMainPic.hashCode());
        result = prime * result + ((maxOrderQty == null) ? 0 : maxOrderQty.hashCode());
        result = prime * result + ((moq == null) ? 0 : moq.hashCode());
        result = prime * result + ((sellableBulkQty == null) ? 0 : sellableBulkQty.hashCode());
        return result;
    }

    /**
     * Setters assign with no checks. Changing any equals field after the object is put in a
     * HashSet or used as a HashMap key moves its hash, so later lookups miss it.
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBaseSp(Float baseSp) {
        this.baseSp = baseSp;
    }

    public void setBaseStep(int baseStep) {
        this.baseStep = baseStep;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBulkQty(Integer bulkQty) {
        this.bulkQty = bulkQty;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public void setFoodMark(String foodMark) {
        this.foodMark = foodMark;
    }

    public void setL2Category(String l2Category) {
        this.l2Category = l2Category;
    }

    public void setL3Category(String l3Category) {
        this.l3Category = l3Category;
    }

    public void setMaxOrderQty(Integer maxOrderQty) {
        this.maxOrderQty = maxOrderQty;
    }

    public void setMoq(Integer moq) {
        this.moq = moq;
    }

    public void setMrp(Float mrp) {
        this.mrp = mrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutOfStock(Boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPricingChange(String pricingChange) {
        this.pricingChange = pricingChange;
    }

    public void setProductMainPic(ProfilePic productMainPic) {
        this.productMainPic = productMainPic;
    }

    public void setQty(Float qty) {
        this.qty = qty;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public void setQuantityChange(String quantityChange) {
        this.quantityChange = quantityChange;
    }

    public void setSellableBulkQty(Integer sellableBulkQty) {
        this.sellableBulkQty = sellableBulkQty;
    }

    public void setSkuChange(String skuChange) {
        this.skuChange = skuChange;
    }

    public void setSkuUnavailable(String skuUnavailable) {
        this.skuUnavailable = skuUnavailable;
    }

    public void setSlaFactor(double slaFactor) {
        this.slaFactor = slaFactor;
    }

    public void setSlidingPriceUnitName(String slidingPriceUnitName) {
        this.slidingPriceUnitName = slidingPriceUnitName;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list change this
     * product's minimum sliding price.
     */
    public void setSlidingPrices(ArrayList<SlidingPrice> slidingPrices) {
        this.slidingPrices = slidingPrices;
    }

    public void setSp(Float sp) {
        this.sp = sp;
    }

    public void setSpecialTag(String specialTag) {
        this.specialTag = specialTag;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        String toReturn = "";

        return toReturn;
    }
}
