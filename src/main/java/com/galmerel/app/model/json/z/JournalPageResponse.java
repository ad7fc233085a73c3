package com.galmerel.app.model.json.z;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

import java.io.Serializable;

/**
 * Reply with one page of the credit journal.
 */
public class JournalPageResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private JournalPage data;

    public JournalPage getData() {
        return data;
    }

    /**
     * The entries of the page asked for, newest first, and how many pages there are.
     */
    public static class JournalPage implements Serializable {
        @Expose
        @SerializedName("entries")
        private JournalEntry[] entries;

        @Expose
        @SerializedName("totalPages")
        private int totalPages;

        public JournalEntry[] getEntries() {
            return entries;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }

    /**
     * One order taken on credit: its amount, when, and whether it is paid.
     */
    public static class JournalEntry implements Serializable {
        @Expose
        @SerializedName("orderNumber")
        private String orderNumber;

        @Expose
        @SerializedName("amount")
        private double amount;

        @Expose
        @SerializedName("timestamp")
        private String timestamp;

        @Expose
        @SerializedName("isPaid")
        private boolean isPaid;

        public String getOrderNumber() {
            return orderNumber;
        }

        public double getAmount() {
            return amount;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public boolean isPaid() {
            return isPaid;
        }
    }
}
