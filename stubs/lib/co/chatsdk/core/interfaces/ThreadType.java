// Stand-in for the chat SDK's co.chatsdk.core.interfaces.ThreadType (the chat SDK is not served):
// thread types are bit flags.
package co.chatsdk.core.interfaces;

public class ThreadType {
    public static final int PrivateGroup = 0x1;
    public static final int Private1to1 = 0x2;
    public static final int Private = PrivateGroup | Private1to1;
    public static final int Public = 0x4;
}
