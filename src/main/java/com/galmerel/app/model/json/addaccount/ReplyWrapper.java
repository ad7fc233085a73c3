package com.galmerel.app.model.json.addaccount;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Envelope carrying the add-account result in its data field.
 */
public final class ReplyWrapper extends BaseResponse {

	ReplyResult data;

	/**
	 * @return the data
	 */
	public ReplyResult getData() {
		return this.data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(ReplyResult data) {
		this.data = data;
	}

}
