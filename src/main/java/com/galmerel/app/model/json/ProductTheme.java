/*
 * Holds a product's display theme: nine ProductTheme2 values in fields named for background, text
 * lines, prices, out-of-stock and add-to-cart colours, plus a dealIcon string. Values enter and
 * leave only through plain setters and getters with no checks. Equality and hashing cover the id
 * together with all ten theme fields, and toString renders them only when every ProductTheme2
 * field is present.
 */
package com.galmerel.app.model.json;

import java.io.Serializable;

public class ProductTheme implements Serializable {
    /**
     * Set to 1 by its initializer. This class has no getter or setter for it, so themes filled
     * through the setters all share id 1, and equals then depends on the other ten fields.
     */
    private int id = 1;

    /**
     * Each ProductTheme2 field stays null until its setter runs. equals and hashCode treat null as
     * a value of its own, while toString falls back to an empty string when one is null.
     */
    private ProductTheme2 backgroundColor;

    private ProductTheme2 line1TextColor;

    private ProductTheme2 line2TextColor;

    private ProductTheme2 sellingPriceColor;

    private ProductTheme2 mrpColor;

    private ProductTheme2 outOfStockBgColor;

    private ProductTheme2 outOfStockTextColor;

    private ProductTheme2 addToCartBgColor;

    private ProductTheme2 addToCartTextColor;

    private String dealIcon;

    public ProductTheme() {
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Matches only objects of exactly this class, then compares id and each theme field
     * null-safely, returning false at the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ProductTheme other = (ProductTheme) obj;
        if (id != other.id)
            return false;
        if (backgroundColor == null) {
            if (other.backgroundColor != null)
                return false;
        } else if (!backgroundColor.equals(other.backgroundColor))
            return false;
        if (line1TextColor == null) {
            if (other.line1TextColor != null)
                return false;
        } else if (!line1TextColor.equals(other.line1TextColor))
            return false;
        if (line2TextColor == null) {
            if (other.line2TextColor != null)
                return false;
        } else if (!line2TextColor.equals(other.line2TextColor))
            return false;
        if (sellingPriceColor == null) {
            if (other.sellingPriceColor != null)
                return false;
        } else if (!sellingPriceColor.equals(other.sellingPriceColor))
            return false;
        if (mrpColor == null) {
            if (other.mrpColor != null)
                return false;
        } else if (!mrpColor.equals(other.mrpColor))
            return false;
        if (outOfStockBgColor == null) {
            if (other.outOfStockBgColor != null)
                return false;
        } else if (!outOfStockBgColor.equals(other.outOfStockBgColor))
            return false;
        if (outOfStockTextColor == null) {
            if (other.outOfStockTextColor != null)
                return false;
        } else if (!outOfStockTextColor.equals(other.outOfStockTextColor))
            return false;
        if (addToCartBgColor == null) {
            if (other.addToCartBgColor != null)
                return false;
        } else if (!addToCartBgColor.equals(other.addToCartBgColor))
            return false;
        if (addToCartTextColor == null) {
            if (other.addToCartTextColor != null)
                return false;
        } else if (!addToCartTextColor.equals(other.addToCartTextColor))
            return false;
        if (dealIcon == null) {
            if (other.dealIcon != null)
                return false;
        } else if (!dealIcon.equals(other.dealIcon))
            return false;
        // Reached only when id, the nine ProductTheme2 fields and dealIcon all match.
        return true;
    }

    /**
     * Getters return the stored ProductTheme2 references themselves, so a caller holding one sees
     * any later change made to that object.
     */
    public ProductTheme2 getAddToCartBgColor() {
        return addToCartBgColor;
    }

    public ProductTheme2 getAddToCartTextColor() {
        return addToCartTextColor;
    }

    public ProductTheme2 getBackgroundColor() {
        return backgroundColor;
    }

    public String getDealIcon() {
        return dealIcon;
    }

    public ProductTheme2 getLine1TextColor() {
        return line1TextColor;
    }

    public ProductTheme2 getLine2TextColor() {
        return line2TextColor;
    }

    public ProductTheme2 getMrpColor() {
        return mrpColor;
    }

    public ProductTheme2 getOutOfStockBgColor() {
        return outOfStockBgColor;
    }

    public ProductTheme2 getOutOfStockTextColor() {
        return outOfStockTextColor;
    }

    public ProductTheme2 getSellingPriceColor() {
        return sellingPriceColor;
    }

    /**
     * Mixes the same eleven values as equals with a multiplier of 31, counting null as 0, so equal
     * themes hash alike; int overflow wraps. For a fresh theme, 31 × 1 + 1 = 32, then a null
     * backgroundColor gives 32 × 31 = 992, and so on for each field.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        result = prime
                * result
                + ((backgroundColor == null) ? 0 : backgroundColor.hashCode());
        result = prime * result
                + ((line1TextColor == null) ? 0 : line1TextColor.hashCode());
        result = prime * result
                + ((line2TextColor == null) ? 0 : line2TextColor.hashCode());
        result = prime
                * result
                + ((sellingPriceColor == null) ? 0 : sellingPriceColor.hashCode());
        result = prime * result
                + ((mrpColor == null) ? 0 : mrpColor.hashCode());
        result = prime
                * result
                + ((outOfStockBgColor == null) ? 0 : outOfStockBgColor.hashCode());
        result = prime
                * result
                + ((outOfStockTextColor == null) ? 0 : outOfStockTextColor
                .hashCode());
        result = prime
                * result
                + ((addToCartBgColor == null) ? 0 : addToCartBgColor.hashCode());
        result = prime
                * result
                + ((addToCartTextColor == null) ? 0 : addToCartTextColor
                .hashCode());
        result = prime * result
                + ((dealIcon == null) ? 0 : dealIcon.hashCode());
        return result;
    }

    /**
     * Setters store the reference as given; changing a field used by equals alters the hash of a
     * theme already held in a hash-based collection.
     */
    public void setAddToCartBgColor(ProductTheme2 addToCartBgColor) {
        this.addToCartBgColor = addToCartBgColor;
    }

    public void setAddToCartTextColor(ProductTheme2 addToCartTextColor) {
        this.addToCartTextColor = addToCartTextColor;
    }

    public void setBackgroundColor(ProductTheme2 backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDealIcon(String dealIcon) {
        this.dealIcon = dealIcon;
    }

    public void setLine1TextColor(ProductTheme2 line1TextColor) {
        this.line1TextColor = line1TextColor;
    }

    public void setLine2TextColor(ProductTheme2 line2TextColor) {
        this.line2TextColor = line2TextColor;
    }

    public void setMrpColor(ProductTheme2 mrpColor) {
        this.mrpColor = mrpColor;
    }

    public void setOutOfStockBgColor(ProductTheme2 outOfStockBgColor) {
        this.outOfStockBgColor = outOfStockBgColor;
    }

    public void setOutOfStockTextColor(ProductTheme2 outOfStockTextColor) {
        this.outOfStockTextColor = outOfStockTextColor;
    }

    public void setSellingPriceColor(ProductTheme2 sellingPriceColor) {
        this.sellingPriceColor = sellingPriceColor;
    }

    /**
     * Calls toString on each of the nine ProductTheme2 fields, so if any of them is null, the
     * NullPointerException is caught and the initial empty string is returned. dealIcon is only
     * concatenated, so a null icon prints as null.
     */
    @Override
    public String toString() {
        String toReturn = "";
        try {
            toReturn = "ProductTheme [backgroundColor="
                    + backgroundColor.toString() + ", line1TextColor="
                    + line1TextColor.toString() + ", line2TextColor="
                    + line2TextColor.toString() + ", sellingPriceColor="
                    + sellingPriceColor.toString() + ", mrpColor="
                    + mrpColor.toString() + ", outOfStockBgColor="
                    + outOfStockBgColor.toString() + ", outOfStockTextColor="
                    + outOfStockTextColor.toString() + ", addToCartBgColor="
                    + addToCartBgColor.toString() + ", addToCartTextColor="
                    + addToCartTextColor.toString() + ", dealIcon=" + dealIcon
                    + "]";
        } catch (Exception ignore) {

        }
        // Holds either the full description or the empty string set before the try.
        return toReturn;
    }
}
