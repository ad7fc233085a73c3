package com.galmerel.app.model.json.confirm;

import com.brivarex.upi.data.models.request.CommonResponse;

/**
 * Common response from the confirm call, plus a raw resp string.
 */
public final class ConfirmResult extends CommonResponse {

	String resp;

	/**
	 * @return the resp
	 */
	public String getResp() {
		return this.resp;
	}

	/**
	 * @param resp the resp to set
	 */
	public void setResp(String resp) {
		this.resp = resp;
	}

}
