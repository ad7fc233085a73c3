/*
 * Carries one month's cashback statement as mapped from JSON by Gson. It holds the ordered,
 * fulfilled and eligible amounts, the rate and the cashback amount, an order count, settlement and
 * target flags, and a list of per-order records. Nothing here computes or checks these figures.
 * Each getter returns exactly what the JSON held, so any relation between the amounts comes only
 * from the data.
 */
package com.galmerel.app.model.json.cashback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashbackStatement implements Serializable {
    /**
     * All amount fields are primitive doubles, so an absent key reads as 0.0 and cannot be told
     * apart from a real zero. They are binary floating point, so sums of them may carry rounding
     * error when shown as money.
     */
    @Expose
    @SerializedName("cashbackAmount")
    private double cashbackAmount;
    @Expose
    @SerializedName("cashbackRate")
    private double cashbackRate;
    @Expose
    @SerializedName("eligibleAmount")
    private double eligibleAmount;
    @Expose
    @SerializedName("fulfilledAmount")
    private double fulfilledAmount;
    @Expose
    @SerializedName("isActive")
    private boolean isActive;
    @Expose
    @SerializedName("monthName")
    private String monthName;
    /**
     * Null when the key is missing. ordersPlaced is a separate field and is not derived from this
     * list's size, so the two can disagree.
     */
    @Expose
    @SerializedName("orderList")
    private ArrayList<OrderRecord> orderList;
    @Expose
    @SerializedName("orderedAmount")
    private double orderedAmount;
    @Expose
    @SerializedName("ordersPlaced")
    private int ordersPlaced;
    @Expose
    @SerializedName("programName")
    private String programName;
    @Expose
    @SerializedName("schemeDetails")
    private String schemeDetails;
    /**
     * Free-form string from the JSON; no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("settlementStatus")
    private String settlementStatus;
    /**
     * Kept as the raw string from the JSON, not parsed into a date, so sorting or comparing
     * statements needs the caller to parse it.
     */
    @Expose
    @SerializedName("statementDate")
    private String statementDate;
    @Expose
    @SerializedName("targetAchived")
    private boolean targetAchived;

    public double getCashbackAmount() {
        return this.cashbackAmount;
    }

    public double getCashbackRate() {
        return this.cashbackRate;
    }

    public double getEligibleAmount() {
        return this.eligibleAmount;
    }

    public double getFulfilledAmount() {
        return this.fulfilledAmount;
    }

    public String getMonthName() {
        return this.monthName;
    }

    public ArrayList<OrderRecord> getOrderList() {
        return this.orderList;
    }

    public double getOrderedAmount() {
        return this.orderedAmount;
    }

    public int getOrdersPlaced() {
        return this.ordersPlaced;
    }

    public String getProgramName() {
        return this.programName;
    }

    public String getSchemeDetails() {
        return this.schemeDetails;
    }

    public String getSettlementStatus() {
        return this.settlementStatus;
    }

    public String getStatementDate() {
        return this.statementDate;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public boolean isTargetAchived() {
        return this.targetAchived;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setCashbackAmount(double cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public void setCashbackRate(double cashbackRate) {
        this.cashbackRate = cashbackRate;
    }

    public void setEligibleAmount(double eligibleAmount) {
        this.eligibleAmount = eligibleAmount;
    }

    public void setFulfilledAmount(double fulfilledAmount) {
        this.fulfilledAmount = fulfilledAmount;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setOrderList(ArrayList<OrderRecord> orderList) {
        this.orderList = orderList;
    }

    public void setOrderedAmount(double orderedAmount) {
        this.orderedAmount = orderedAmount;
    }

    public void setOrdersPlaced(int ordersPlaced) {
        this.ordersPlaced = ordersPlaced;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setSchemeDetails(String schemeDetails) {
        this.schemeDetails = schemeDetails;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public void setTargetAchived(boolean targetAchived) {
        this.targetAchived = targetAchived;
    }
}
