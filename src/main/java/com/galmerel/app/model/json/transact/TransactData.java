/*
 * Holds one TransactResponse in the field apiResp, which is also its key for name-based mapping.
 */
package com.galmerel.app.model.json.transact;

import com.brivarex.upi.data.models.response.transact.TransactResponse;

public final class TransactData {

    TransactResponse apiResp;

    public TransactResponse getApiResp() {

        return apiResp;
    }

    public void setApiResp(TransactResponse apiResp) {
        this.apiResp = apiResp;
    }
}
