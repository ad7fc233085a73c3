// Stand-in for the chat SDK's co.chatsdk.core.types.MessageType (the chat SDK is not served):
// a message type is an integer value, compared by value.
package co.chatsdk.core.types;

public class MessageType {
    public static final int Text = 0;

    private final int value;

    protected MessageType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MessageType && ((MessageType) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
