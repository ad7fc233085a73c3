/*
 * Carries a list-keys reply: the ids, a result string and a list of ListKey entries, all of which
 * can be parceled together. The list is written with writeTypedList and read with
 * createTypedArrayList using ListKey.CREATOR, so entries are flattened without class names. Both
 * sides must agree on the element type and on where the list sits among the strings.
 */
package com.brivarex.upi.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ListKeysResponse implements Parcelable {
    @Expose
    @SerializedName("txnId")
    public String txnId;
    @Expose
    @SerializedName("refId")
    public String refId;
    @Expose
    @SerializedName("refUrl")
    public String refUrl;
    @Expose
    @SerializedName("listKeys")
    public List<ListKey> listKeys;
    @Expose
    @SerializedName("reqMsgId")
    public String reqMsgId;
    @Expose
    @SerializedName("result")
    public String result;

    /**
     * No other constructor is declared, so Gson creates instances without calling one.
     */
    protected ListKeysResponse(Parcel in) {
        txnId = in.readString();
        refId = in.readString();
        refUrl = in.readString();
        // A list written as null comes back as null; an empty list comes back as an empty
        // ArrayList.
        listKeys = in.createTypedArrayList(ListKey.CREATOR);
        reqMsgId = in.readString();
        result = in.readString();
    }

    public static final Creator<ListKeysResponse> CREATOR = new Creator<ListKeysResponse>() {
        @Override
        public ListKeysResponse createFromParcel(Parcel in) {
            return new ListKeysResponse(in);
        }

        @Override
        public ListKeysResponse[] newArray(int size) {
            return new ListKeysResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txnId);
        dest.writeString(refId);
        dest.writeString(refUrl);
        dest.writeTypedList(listKeys);
        dest.writeString(reqMsgId);
        dest.writeString(result);
    }
}
