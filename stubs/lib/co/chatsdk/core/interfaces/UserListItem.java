// Stand-in for the chat SDK's co.chatsdk.core.interfaces.UserListItem (the chat SDK is not served):
// a row of a user list.
package co.chatsdk.core.interfaces;

public interface UserListItem {
    String getName();
}
