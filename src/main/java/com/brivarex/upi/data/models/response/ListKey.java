/*
 * Holds one key entry from a list-keys reply and can be parceled on its own or inside a list. The
 * Parcel constructor reads back the five strings in the order writeToParcel writes them, so the
 * two must change together.
 */
package com.brivarex.upi.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ListKey implements Parcelable {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("owner")
    public String owner;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("ki")
    public String ki;
    @Expose
    @SerializedName("keyValue")
    public String keyValue;

    /**
     * Protected, so only subclasses and this package can create an empty instance; Gson can still
     * call it through reflection.
     */
    protected ListKey() {

    }

    protected ListKey(Parcel in) {
        code = in.readString();
        owner = in.readString();
        type = in.readString();
        ki = in.readString();
        keyValue = in.readString();
    }

    /**
     * ListKeysResponse passes this creator to createTypedArrayList to rebuild the entries of its
     * list.
     */
    public static final Creator<ListKey> CREATOR = new Creator<ListKey>() {
        @Override
        public ListKey createFromParcel(Parcel in) {
            return new ListKey(in);
        }

        @Override
        public ListKey[] newArray(int size) {
            return new ListKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(owner);
        dest.writeString(type);
        dest.writeString(ki);
        dest.writeString(keyValue);
    }
}
