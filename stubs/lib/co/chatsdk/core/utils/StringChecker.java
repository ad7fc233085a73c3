// Stand-in for the chat SDK's co.chatsdk.core.utils.StringChecker (the chat SDK is not served).
package co.chatsdk.core.utils;

public class StringChecker {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
