/*
 * Plain holder for one SIM's serial number, carrier name, slot, subscription number and state
 * pair.
 */
package com.brivarex.upi.data.models;

public class SimData {
    public String simSerialNumber;
    public String careerName;
    public int slotNo;
    public int subscriptionNumber;
    public String simStatePair;
}
