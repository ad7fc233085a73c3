// Stand-in for the chat SDK's co.chatsdk.core.interfaces.MessageDisplayHandler (the chat SDK is not
// served): makes the cells of one message type. newViewHolder gets isReply: true for a message from
// another user, false for one of the current user's.
package co.chatsdk.core.interfaces;

import android.app.Activity;
import android.content.Context;

import co.chatsdk.core.base.AbstractMessageViewHolder;
import co.chatsdk.core.dao.Message;

public interface MessageDisplayHandler {
    void updateMessageCellView(Message message, AbstractMessageViewHolder holder, Context context);

    String displayName(Message message);

    AbstractMessageViewHolder newViewHolder(boolean isReply, Activity activity);
}
