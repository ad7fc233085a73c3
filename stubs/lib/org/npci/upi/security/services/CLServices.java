// Stand-in for the NPCI common library (org.npci.upi.security, not served by any registry): the
// credential service a UPI app asks for a PIN. The real library binds its own service, shows its
// secure PIN pad and encrypts each credential with NPCI's key; here getCredential opens GetCredential,
// a plain screen that hands back what the user types (see there).
package org.npci.upi.security.services;

import android.content.Context;
import android.content.Intent;

import org.npci.upi.security.pinactivitycomponent.GetCredential;

public class CLServices {
    private final Context context;

    private CLServices(Context context) {
        this.context = context;
    }

    /** Connects at once: there is no separate service to bind. */
    public static void initService(Context context, ServiceConnectionStatusNotifier notifier) {
        notifier.serviceConnected(new CLServices(context.getApplicationContext()));
    }

    /**
     * Asks the user for the credentials that controls ({"CredAllowed": [{type, subtype, dType,
     * dLength}]}) names, showing payInfo ([{name, value}]); salt carries the txnId the credentials
     * are bound to. The result goes to remoteResultReceiver. keyCode, xmlPayload (NPCI's keys),
     * trust and languagePref are what the real library encrypts with and checks; unused here.
     */
    public void getCredential(String keyCode, String xmlPayload, String controls, String configuration,
                              String salt, String payInfo, String trust, String languagePref,
                              CLRemoteResultReceiver remoteResultReceiver) {
        context.startActivity(new Intent(context, GetCredential.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("controls", controls)
                .putExtra("configuration", configuration)
                .putExtra("salt", salt)
                .putExtra("payInfo", payInfo)
                .putExtra("remoteResultReceiver", remoteResultReceiver.getResultReceiver()));
    }
}
