/*
 * Offers plain and tagged logging calls whose bodies are empty, so the calls produce no output.
 */
package com.galmerel.app.utils;

public class DebugLog {
    public static void logMessage(String message) {
    }

    public static void logMessageWithTag(String tag, String message) {
    }

    public static void logDebug(String message) {
    }

    public static void logDebugWithTag(String tag, String message) {
    }
}
