// Stand-in for the chat SDK's co.chatsdk.core.types.ConnectionType (the chat SDK is not served).
package co.chatsdk.core.types;

public enum ConnectionType {
    Contact
}
