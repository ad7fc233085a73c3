package com.galmerel.app.Helpers;

import com.brivarex.upi.common.HSBCMiddleWare;
import com.galmerel.app.utils.DebugLog;

// Listener for setMpin(); on a -3 failure the token is refreshed and
// the MPIN request is sent again.
class MpinResponseListener implements HSBCMiddleWare.ResponseListener {
    final UpiRequestHelper helper;
    final HSBCMiddleWare.ResponseListener listener;
    final String virtualAddress;
    final int accountId;
    final String expiryDate;
    final String lastSixDigitDebitCardno;
    final boolean reVerify;

    MpinResponseListener(UpiRequestHelper helper, HSBCMiddleWare.ResponseListener listener,
                          String virtualAddress, int accountId, String expiryDate,
                          String lastSixDigitDebitCardno, boolean reVerify) {
        this.helper = helper;
        this.listener = listener;
        this.virtualAddress = virtualAddress;
        this.accountId = accountId;
        this.expiryDate = expiryDate;
        this.lastSixDigitDebitCardno = lastSixDigitDebitCardno;
        this.reVerify = reVerify;
    }

    public void onFailure(int failureFlag) {
        if (failureFlag == -3) {
            helper.refreshAccessToken(new RefreshRetryCallback(this));
        } else {
            helper.hideProgress();
            DebugLog.logDebugWithTag("----", "failureFlag : " + failureFlag);
            listener.onFailure(failureFlag);
        }
    }

    public void onResponse(String responseJson) {
        helper.hideProgress();
        DebugLog.logMessageWithTag("-----mpinr", responseJson);
        listener.onResponse(responseJson);
    }
}
