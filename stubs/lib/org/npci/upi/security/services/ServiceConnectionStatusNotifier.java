// Stand-in for the NPCI common library (org.npci.upi.security, not served): told when the credential
// service is connected.
package org.npci.upi.security.services;

public interface ServiceConnectionStatusNotifier {
    void serviceConnected(CLServices services);

    void serviceDisconnected();
}
