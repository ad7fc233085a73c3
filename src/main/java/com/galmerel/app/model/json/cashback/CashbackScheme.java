/*
 * Holds one cashback scheme as Gson maps it to and from JSON: a list of targets, the target
 * currently applied, an active flag and three strings for month, program and details. Each
 * CashbackTarget carries its own list of TargetRequirement objects. All three classes implement
 * Serializable, so the whole object graph can go through Java serialization.
 */
package com.galmerel.app.model.json.cashback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashbackScheme implements Serializable {
    /**
     * Null, not empty, when the JSON omits the key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("cashbackTargets")
    private ArrayList<CashbackTarget> cashbackTargets;
    @Expose
    @SerializedName("currentTarget")
    private CashbackTarget currentTarget;
    @Expose
    @SerializedName("isActive")
    private boolean isActive;
    @Expose
    @SerializedName("monthName")
    private String monthName;
    @Expose
    @SerializedName("programName")
    private String programName;
    @Expose
    @SerializedName("schemeDetails")
    private String schemeDetails;

    public ArrayList<CashbackTarget> getCashbackTargets() {
        return this.cashbackTargets;
    }

    public CashbackTarget getCurrentTarget() {
        return this.currentTarget;
    }

    public String getMonthName() {
        return this.monthName;
    }

    public String getProgramName() {
        return this.programName;
    }

    public String getSchemeDetails() {
        return this.schemeDetails;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setCashbackTargets(ArrayList<CashbackTarget> cashbackTargets) {
        this.cashbackTargets = cashbackTargets;
    }

    public void setCurrentTarget(CashbackTarget cashbackTarget) {
        this.currentTarget = cashbackTarget;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setSchemeDetails(String schemeDetails) {
        this.schemeDetails = schemeDetails;
    }
}
