/*
 * Holds one process-wide CLServices reference, null until something assigns it.
 */
package com.brivarex.upi.npciLib;

import org.npci.upi.security.services.CLServices;

public class GlobalClass {
    public static CLServices clServices = null;
}
