package com.galmerel.app.model.json.z;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

import java.io.Serializable;

/**
 * Reply with the user's credit summary.
 */
public class JournalSummaryResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private Credit data;

    public Credit getData() {
        return data;
    }

    /**
     * The credit account: its limit, what is owed on it and what can still be used.
     */
    public static class Credit implements Serializable {
        @Expose
        @SerializedName("creditLimit")
        private double creditLimit;

        @Expose
        @SerializedName("amountDue")
        private double amountDue;

        @Expose
        @SerializedName("availableCredit")
        private double availableCredit;

        public double getCreditLimit() {
            return creditLimit;
        }

        public double getAmountDue() {
            return amountDue;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }
    }
}
