/*
 * Carries a JSON array under "data", each element a StatePincodes, on top of the fields of
 * BaseResponse.
 */
package com.galmerel.app.model.json.pincode;

import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

import java.util.ArrayList;

public class StatePincodeResponse extends BaseResponse{

    @SerializedName("data")
    ArrayList<StatePincodes> data;

    public ArrayList<StatePincodes> getData() {
        return data;
    }

    public void setData(ArrayList<StatePincodes> data) {
        this.data = data;
    }
}
