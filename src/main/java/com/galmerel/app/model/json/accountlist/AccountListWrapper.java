package com.galmerel.app.model.json.accountlist;

import com.galmerel.app.model.json.BaseResponse;

/**
 * Envelope whose data field carries the account-list result on top of the shared base response
 * fields.
 */
public final class AccountListWrapper extends BaseResponse {

	AccountListResult data;

	/**
	 * @return the data
	 */
	public AccountListResult getData() {
		return this.data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(AccountListResult data) {
		this.data = data;
	}

}
