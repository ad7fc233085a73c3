/*
 * Read with Gson from the keys "name", "pincodeList" and "stateCode". A StatePincodeResponse holds
 * a list of these objects.
 */
package com.galmerel.app.model.json.pincode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A state with its code and the list of its pincodes.
 */
public class StatePincodes implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Pincodes are kept as strings, so leading zeros are preserved and no numeric parsing happens.
     */
    @SerializedName("pincodeList")
    private ArrayList<String> pincodeList;

    @SerializedName("stateCode")
    private String stateCode;

    public String getName() {
        return name;
    }

    /**
     * Returns the list itself; changes made by a caller show up in this object.
     */
    public ArrayList<String> getPincodeList() {
        return pincodeList;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPincodeList(ArrayList<String> pincodeList) {
        this.pincodeList = pincodeList;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
