package com.galmerel.app.model.json.confirm;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Envelope carrying the confirm result in its data field.
 */
public final class ConfirmWrapper extends BaseResponse {

	ConfirmResult data;

	/**
	 * @return the data
	 */
	public ConfirmResult getData() {
		return this.data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(ConfirmResult data) {
		this.data = data;
	}

}
