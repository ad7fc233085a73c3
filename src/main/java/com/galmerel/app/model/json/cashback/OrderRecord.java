/*
 * Maps one order entry from JSON through Gson, as held in CashbackStatement's order list. It keeps
 * the order number, an identifier, and the ordered, delivered and eligible amounts.
 */
package com.galmerel.app.model.json.cashback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderRecord implements Serializable {
    /**
     * Amounts are primitive doubles, so any key missing from the JSON reads as 0.0.
     */
    @Expose
    @SerializedName("deliveredAmount")
    private double deliveredAmount;
    @Expose
    @SerializedName("eligibleAmount")
    private double eligibleAmount;
    @Expose
    @SerializedName("order_number")
    private String order_number;
    @Expose
    @SerializedName("orderedAmount")
    private double orderedAmount;
    @Expose
    @SerializedName("_id")
    private String _id;

    public double getDeliveredAmount() {
        return this.deliveredAmount;
    }

    public double getEligibleAmount() {
        return this.eligibleAmount;
    }

    public String getOrder_number() {
        return this.order_number;
    }

    public double getOrderedAmount() {
        return this.orderedAmount;
    }

    public String get_id() {
        return this._id;
    }

    public void setDeliveredAmount(double deliveredAmount) {
        this.deliveredAmount = deliveredAmount;
    }

    public void setEligibleAmount(double eligibleAmount) {
        this.eligibleAmount = eligibleAmount;
    }

    public void setOrder_number(String orderNumber) {
        this.order_number = orderNumber;
    }

    public void setOrderedAmount(double orderedAmount) {
        this.orderedAmount = orderedAmount;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
