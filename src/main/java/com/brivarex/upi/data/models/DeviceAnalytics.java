/*
 * Plain holder of device, OS, screen, locale, memory and carrier attributes with no logic, with
 * two separate carrier name fields.
 */
package com.brivarex.upi.data.models;

public class DeviceAnalytics {
    public String carrierNameOne;
    public String carrierNameTwo;
    public String model;
    public String androidOSName;
    public int androidApiLevel;
    public String screenDensity;
    public String locale;
    public String screenSize;
    public String androidId;
    public String ramSize;
    public String brand;
}
