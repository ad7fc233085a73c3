/*
 * Represents one dispute ticket, parsed from JSON and passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle twelve fields in one shared order that starts
 * with time. reasonDesc, reasonCode and custRefNo are not part of that order, so they come back
 * null from a parcel. toString returns reasonDesc, so adapters that call toString show that text.
 */
package com.brivarex.upi.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dispute implements Parcelable {
    @Expose
    @SerializedName("ticketNo")
    public int ticketNumber;
    @Expose
    @SerializedName("pgMeTrnRefNo")
    public int pgMeTrnRefNo;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("storeId")
    public int storeId;
    @Expose
    @SerializedName("crtDate")
    public String date;
    @Expose
    @SerializedName("fvaddr")
    public String vpa;
    @Expose
    @SerializedName("custid")
    public int custid;
    @Expose
    @SerializedName("responseDesc")
    public String responseDesc;
    /**
     * Filled from the JSON key responseStatus, whatever the field name suggests.
     */
    @Expose
    @SerializedName("responseStatus")
    public String remarks;
    @Expose
    @SerializedName("reasonId")
    public int reasonId;
    @Expose
    @SerializedName("targetDate")
    public String resolutionDate;

    public String reasonDesc;
    public String time;
    public String reasonCode;
    public String custRefNo;

    public Dispute() {
    }

    /**
     * time is read first because writeToParcel writes it first, even though it is declared after
     * the other fields.
     */
    protected Dispute(Parcel in) {
        time = in.readString();
        ticketNumber = in.readInt();
        pgMeTrnRefNo = in.readInt();
        status = in.readString();
        storeId = in.readInt();
        date = in.readString();
        vpa = in.readString();
        custid = in.readInt();
        responseDesc = in.readString();
        remarks = in.readString();
        reasonId = in.readInt();
        resolutionDate = in.readString();
    }

    public static final Creator<Dispute> CREATOR = new Creator<Dispute>() {
        @Override
        public Dispute createFromParcel(Parcel in) {
            return new Dispute(in);
        }

        @Override
        public Dispute[] newArray(int size) {
            return new Dispute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the text that adapters show; it is null when reasonDesc is unset, for example on an
     * object rebuilt from a parcel.
     */
    @Override
    public String toString() {
        return reasonDesc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeInt(ticketNumber);
        dest.writeInt(pgMeTrnRefNo);
        dest.writeString(status);
        dest.writeInt(storeId);
        dest.writeString(date);
        dest.writeString(vpa);
        dest.writeInt(custid);
        dest.writeString(responseDesc);
        dest.writeString(remarks);
        dest.writeInt(reasonId);
        dest.writeString(resolutionDate);
    }
}
