package com.brivarex.upi.npciLib;

/**
 * Constants shared with the NPCI library flows.
 */
public class Constant {
    /**
     * Prefix of the transaction ids the module makes (Util.generateTxnId), the same "HSBC" that
     * starts the app's reference numbers.
     */
    public static final String ME_HANDLER_CODE = "HSBC";
}
