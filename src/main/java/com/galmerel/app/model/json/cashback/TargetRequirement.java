/*
 * Pairs a target value with the actual value reached for one requirement type, as mapped from JSON
 * by Gson. Both values are primitive doubles, so missing keys read as 0.0.
 */
package com.galmerel.app.model.json.cashback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TargetRequirement implements Serializable {
    @Expose
    @SerializedName("actualValue")
    private double actualValue;
    /**
     * Plain string from the JSON. Nothing here restricts it to known types or uses it to decide
     * how the two values compare.
     */
    @Expose
    @SerializedName("requirementType")
    private String requirementType;
    @Expose
    @SerializedName("targetValue")
    private double targetValue;

    public double getActualValue() {
        return this.actualValue;
    }

    public String getRequirementType() {
        return this.requirementType;
    }

    public double getTargetValue() {
        return this.targetValue;
    }

    public void setActualValue(double actualValue) {
        this.actualValue = actualValue;
    }

    public void setRequirementType(String requirementType) {
        this.requirementType = requirementType;
    }

    public void setTargetValue(double targetValue) {
        this.targetValue = targetValue;
    }
}
