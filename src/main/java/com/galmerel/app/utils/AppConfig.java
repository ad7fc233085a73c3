package com.galmerel.app.utils;

import co.chatsdk.core.types.MessageType;

public class AppConfig {
    public enum Environment {PRODUCTION, TESTING, LOCAL}

    /**
     * A single constant selects every environment-dependent value below.
     */
    public static final Environment environment = Environment.PRODUCTION;
    public static final Environment currentEnvironment = environment;

    /**
     * Exactly one term of the concatenation is non-empty, so the result is the URL for the
     * selected environment, unless the system property names another server.
     */
    public static final String baseUrl = System.getProperty("galmerel.baseUrl",
            (environment == Environment.PRODUCTION ? "https://www.app-backend.example" : "")
                    + (environment == Environment.TESTING ? "http://203.0.113.10" : "")
                    + (environment == Environment.LOCAL ? "http://192.168.1.11:5000" : ""));

    public static final String upiBaseUrl = System.getProperty("galmerel.upiBaseUrl",
            (environment == Environment.PRODUCTION ? "https://www.pay-gateway.example" : "")
                    + (environment == Environment.TESTING ? "https://203.0.113.10:3000" : "")
                    + (environment == Environment.LOCAL ? "https://10.5.51.106:3000" : ""));

    /**
     * The S3 server that KYC documents upload to: null keeps the endpoint of the region in
     * awsconfiguration, unless the system property names another server.
     */
    public static final String s3Url = System.getProperty("galmerel.s3Url");

    /**
     * The production environment uses API version 2 and version name "13". Every other environment
     * uses 1 and "12".
     */
    public static final int apiVersionCode = (currentEnvironment == Environment.PRODUCTION ? 2 : 1);
    public static final String apiVersionName = (currentEnvironment == Environment.PRODUCTION ? "13" : "12");

    public static final String encodedKeyA = "NWZjNjgwMWJhZGEyNDFiM2FmZjE2MGMzZGQ0MzJjNjI=";
    /**
     * The value depends on the environment, like the API version.
     */
    public static final String encodedKeyB = (currentEnvironment == Environment.PRODUCTION)
            ? "MjA0YWUxYzBkNDM5MWVhZTE3M2MyMDBlOWY2NmE1ZmY=" : "MzhhMTk4ZTFiZjM0YmJkNmJlOTQ2MjZiYTk2MmU1ODc=";
    public static final String encodedKeyC = (currentEnvironment == Environment.PRODUCTION) ? "SFNCQzAwMDAwMDAwMjg4MA=="
            : "SFNCQzAwMDAwMDAwMDk2NA==";

    public static final String encodedKeyD = "OWQyZDNkMzQxMzQzNGZlZDliMjI3NDQ1MTMwOWEwMjQ=";

    /**
     * This exposes the MessageType constructor, so app code can create types from integer values.
     */
    public static class ChatMessageType extends MessageType {
        public ChatMessageType(int value) {
            super(value);
        }
    }
}
