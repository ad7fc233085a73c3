/*
 * Adds a data payload of type CatalogData to the fields inherited from BaseResponse, read from the
 * JSON key "data".
 */
package com.galmerel.app.model.json.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

public class CatalogResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private CatalogData data;


    public CatalogData getData() {
        return data;
    }

    public void setData(CatalogData data) {
        this.data = data;
    }
}
