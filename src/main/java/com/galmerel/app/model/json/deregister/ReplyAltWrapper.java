package com.galmerel.app.model.json.deregister;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Envelope carrying the deregister result in its data field.
 */
public final class ReplyAltWrapper extends BaseResponse {

	ReplyAltResult data;

	/**
	 * @return the data
	 */
	public ReplyAltResult getData() {
		return this.data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(ReplyAltResult data) {
		this.data = data;
	}

}
