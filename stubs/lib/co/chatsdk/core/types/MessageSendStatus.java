// Stand-in for the chat SDK's co.chatsdk.core.types.MessageSendStatus (the chat SDK is not served).
package co.chatsdk.core.types;

public enum MessageSendStatus {
    None, Sending, Sent, Delivered, Failed
}
