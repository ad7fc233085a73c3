/*
 * Adds two JSON fields to the library's collect request: a string under "txnMode" and a boolean
 * under "verified".
 */
package com.galmerel.app.model.json.Collect;

import com.google.gson.annotations.SerializedName;

public final class CollectRequest extends com.brivarex.upi.data.models.CollectRequest {

    @SerializedName("txnMode")
    String txnMode;

    /**
     * A primitive, so it reads false whenever the JSON has no "verified" key.
     */
    @SerializedName("verified")
    boolean verified;

    public String getTxnMode() {
        return txnMode;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
