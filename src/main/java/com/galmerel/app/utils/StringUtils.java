/*
 * Null-tolerant string checks: blank means null or nothing but whitespace after trimming, and
 * nullToEmpty turns null into an empty string.
 */
package com.galmerel.app.utils;

public class StringUtils {
    public static boolean isBlank(String text){
        return text == null || text.trim().equals("");
    }

    public  static  boolean isNotBlank(String text){
        return  !isBlank(text);
    }

    public static String nullToEmpty(String text){
        return text == null ? "" : text;
    }
}
