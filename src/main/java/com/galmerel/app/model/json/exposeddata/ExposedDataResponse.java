/*
 * Gson-mapped response that adds an ExposedData payload, read from the JSON key "data", to what
 * BaseResponse carries.
 */
package com.galmerel.app.model.json.exposeddata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

public class ExposedDataResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	private ExposedData data;

	/**
	 * @return the data
	 */
	public ExposedData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(ExposedData data) {
		this.data = data;
	}

}
