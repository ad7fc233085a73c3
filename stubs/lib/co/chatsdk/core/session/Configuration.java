// Stand-in for the chat SDK's co.chatsdk.core.session.Configuration (the chat SDK is not served).
package co.chatsdk.core.session;

public class Configuration {
    /** The root of the chat's data in the Realtime Database. */
    public String firebaseRootPath = "default";
}
