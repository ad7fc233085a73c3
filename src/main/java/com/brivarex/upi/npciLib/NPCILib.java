package com.brivarex.upi.npciLib;

import android.app.Application;

import com.brivarex.upi.common.AppConstants;
import com.brivarex.upi.common.HSBCMiddleWare;

/**
 * Hands a credential request (the PIN pad for a flow such as "pay", "collect", "setmpin",
 * "changempin", "balenq") to the NPCI common library and reports its outcome to the listener.
 * The NPCI common library (org.npci.upi.security) is not part of this build yet, so no credential
 * can be captured: the request is answered with a failure.
 */
public class NPCILib {
    final String credType;
    final String flow;
    final DataDTO dataDTO;

    public NPCILib(Application application, String credType, String flow, DataDTO dataDTO,
                   HSBCMiddleWare.ResponseListener responseListener) {
        this.credType = credType;
        this.flow = flow;
        this.dataDTO = dataDTO;
        responseListener.onFailure(AppConstants.FAILURE);
    }
}
