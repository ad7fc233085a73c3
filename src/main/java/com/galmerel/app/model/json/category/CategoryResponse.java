/*
 * Adds a CategoryData payload under the JSON key "data" to the fields inherited from BaseResponse.
 */
package com.galmerel.app.model.json.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

public class CategoryResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private CategoryData data;

    public CategoryData getData() {
        return data;
    }

    public void setData(CategoryData data) {
        this.data = data;
    }


}
