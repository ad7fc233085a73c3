/*
 * Wraps a banking payload: a status pair, a list of virtual addresses with their accounts, user
 * info and a notification count. Gson reads it from JSON, and it can be passed as a Parcelable.
 */
package com.brivarex.upi.data.models.response.banking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brivarex.upi.data.models.UserDetails;

import java.util.List;

public class CoreData implements Parcelable {

    public String status;
    public String statusDesc;

    @SerializedName("vpaAccountDetails")
    public List<VPADetail> vpaDetails;
    @SerializedName("userInfo")
    public UserDetails userDetails;
    @SerializedName("notificationCount")
    public int notificationCount;

    public CoreData() {
    }

    protected CoreData(Parcel in) {
        status = in.readString();
        statusDesc = in.readString();
        // createTypedArrayList pairs with writeTypedList below and rebuilds each element through
        // VPADetail.CREATOR. A null list is written as -1 and reads back as null.
        vpaDetails = in.createTypedArrayList(VPADetail.CREATOR);
        // The UserDetails class loader resolves the class name that writeParcelable stored, and a
        // null userDetails reads back as null.
        userDetails = in.readParcelable(UserDetails.class.getClassLoader());
        notificationCount = in.readInt();
    }

    public static final Creator<CoreData> CREATOR = new Creator<CoreData>() {
        @Override
        public CoreData createFromParcel(Parcel in) {
            return new CoreData(in);
        }

        @Override
        public CoreData[] newArray(int size) {
            return new CoreData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(statusDesc);
        dest.writeTypedList(vpaDetails);
        dest.writeParcelable(userDetails, flags);
        dest.writeInt(notificationCount);
    }
}
