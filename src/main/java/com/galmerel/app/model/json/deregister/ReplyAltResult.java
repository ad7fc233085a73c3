package com.galmerel.app.model.json.deregister;

import com.brivarex.upi.data.models.request.CommonResponse;

/**
 * Common response from the deregister call, plus a raw resp string.
 */
public final class ReplyAltResult extends CommonResponse {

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
