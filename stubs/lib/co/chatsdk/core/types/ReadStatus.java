// Stand-in for the chat SDK's co.chatsdk.core.types.ReadStatus (the chat SDK is not served): the
// receipt state of a message for one user, an integer compared by value.
package co.chatsdk.core.types;

public class ReadStatus {
    private final int value;

    public ReadStatus(int value) {
        this.value = value;
    }

    public static ReadStatus hide() {
        return new ReadStatus(-1);
    }

    public static ReadStatus none() {
        return new ReadStatus(0);
    }

    public static ReadStatus delivered() {
        return new ReadStatus(1);
    }

    public static ReadStatus read() {
        return new ReadStatus(2);
    }

    public int getValue() {
        return value;
    }

    public boolean is(ReadStatus other) {
        return other != null && other.value == value;
    }
}
