// Stand-in for the NPCI common library (org.npci.upi.security, not served): carries the app's
// ResultReceiver, which gets the credentials (or the error) the PIN screen returns.
package org.npci.upi.security.services;

import android.os.ResultReceiver;

public class CLRemoteResultReceiver {
    private final ResultReceiver resultReceiver;

    public CLRemoteResultReceiver(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    public ResultReceiver getResultReceiver() {
        return resultReceiver;
    }
}
