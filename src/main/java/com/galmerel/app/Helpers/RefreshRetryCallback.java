package com.galmerel.app.Helpers;

import com.android.volley.VolleyError;

// Token refresh callback used by MpinResponseListener; repeats setMpin()
// once the token has been refreshed.
class RefreshRetryCallback implements UpiRequestHelper.RefreshCallback {
    final MpinResponseListener mpinListener;

    RefreshRetryCallback(MpinResponseListener mpinListener) {
        this.mpinListener = mpinListener;
    }

    public void onSuccess() {
        mpinListener.helper.hideProgress();
        MpinResponseListener l = mpinListener;
        l.helper.setMpin(l.virtualAddress, l.accountId, l.expiryDate,
                l.lastSixDigitDebitCardno, l.reVerify, l.listener);
    }

    public void onError(VolleyError error) {
        mpinListener.helper.hideProgress();
    }
}
