package com.galmerel.app.model.json.accountlist;

import com.brivarex.upi.data.models.response.AccountListResponseRegister;

/**
 * Extends the library's account-list response and adds only a raw resp string alongside it.
 */
public final class AccountListResult extends AccountListResponseRegister {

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
