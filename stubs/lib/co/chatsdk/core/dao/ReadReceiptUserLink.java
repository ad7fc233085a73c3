// Stand-in for the chat SDK's co.chatsdk.core.dao.ReadReceiptUserLink (the chat SDK is not served):
// the receipt of one message for one member of its thread.
package co.chatsdk.core.dao;

import co.chatsdk.core.types.ReadStatus;

public class ReadReceiptUserLink {
    final User user;
    ReadStatus status;

    ReadReceiptUserLink(User user, ReadStatus status) {
        this.user = user;
        this.status = status;
    }
}
