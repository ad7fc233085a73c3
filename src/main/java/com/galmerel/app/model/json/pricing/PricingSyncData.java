/*
 * Carries the result of a pricing sync: two lists of L2Category, a timestamp string and a flag for
 * whether a sync is needed. It has no annotations, so JSON keys must match the field names.
 */
package com.galmerel.app.model.json.pricing;

import com.galmerel.app.model.json.L2Category;

import java.util.ArrayList;

public class PricingSyncData {
    ArrayList<L2Category> pricing;
    ArrayList<L2Category> l2Categories;

    public ArrayList<L2Category> getL2Categories() {
        return l2Categories;
    }

    public ArrayList<L2Category> getPricing() {
        return pricing;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isSyncRequired() {
        return syncRequired;
    }

    public void setL2Categories(ArrayList<L2Category> l2Categories) {
        this.l2Categories = l2Categories;
    }
    public void setPricing(ArrayList<L2Category> pricing) {
        this.pricing = pricing;
    }

    public void setSyncRequired(boolean syncRequired) {
        this.syncRequired = syncRequired;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Kept as an unparsed string; no date conversion happens here.
     */
    String timestamp;

    /**
     * A primitive, so a missing value reads as false, meaning no sync.
     */
    boolean syncRequired;
}
