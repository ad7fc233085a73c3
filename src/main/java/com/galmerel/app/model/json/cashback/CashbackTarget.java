/*
 * Describes one cashback target for Gson mapping: the rate it pays and the requirements listed for
 * it, each a TargetRequirement with a target value and an actual value.
 */
package com.galmerel.app.model.json.cashback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashbackTarget implements Serializable {
    @Expose
    @SerializedName("cashbackRate")
    private double cashbackRate;
    /**
     * Null if the key is absent; nothing here checks whether the requirements are met.
     */
    @Expose
    @SerializedName("targetRequirements")
    private ArrayList<TargetRequirement> targetRequirements;

    public double getCashbackRate() {
        return this.cashbackRate;
    }

    public ArrayList<TargetRequirement> getTargetRequirements() {
        return this.targetRequirements;
    }

    public void setCashbackRate(double cashbackRate) {
        this.cashbackRate = cashbackRate;
    }

    public void setTargetRequirements(ArrayList<TargetRequirement> targetRequirements) {
        this.targetRequirements = targetRequirements;
    }
}
