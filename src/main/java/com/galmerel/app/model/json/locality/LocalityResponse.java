package com.galmerel.app.model.json.locality;

import com.google.gson.annotations.SerializedName;
import com.galmerel.app.model.json.BaseResponse;

/**
 * Envelope whose "data" key holds a single Locality, not a list.
 */
public class LocalityResponse extends BaseResponse {

	@SerializedName("data")
	private Locality data;

	/**
	 * @return the data
	 */
	public Locality getData() {
		return this.data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Locality data) {
		this.data = data;
	}

}
