/*
 * Supplies the chat SDK with rows for plain text messages. newViewHolder inflates a layout chosen
 * by whether the message is the user's own and wraps it in ChatMessageViewHolder, which does all
 * the binding.
 */
package com.galmerel.app.ChatSdk.Custom;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import co.chatsdk.core.base.AbstractMessageViewHolder;
import co.chatsdk.core.dao.Message;
import co.chatsdk.ui.chat.handlers.AbstractMessageDisplayHandler;

import com.galmerel.app.R;

public class ChatMessageDisplayHandler extends AbstractMessageDisplayHandler {

    @Override
    public String displayName(Message message) {
        return message.getText();
    }

    @Override
    public AbstractMessageViewHolder newViewHolder(boolean isMine, Activity activity) {

        // The layout depends only on isMine; no message data is bound here.
        View view = this.row(isMine, activity);
        return new ChatMessageViewHolder(view, activity);
    }

    /**
     * Left empty because ChatMessageViewHolder.setMessage fills the row.
     */
    @Override
    public void updateMessageCellView(Message message, AbstractMessageViewHolder holder, Context context) {

    }

    // Return the cell layout you want to use
    @Override
    protected View row(boolean isMine, final Activity activity) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Own messages (isMine true) get row_message_reply and others get row_message_me. A null
        // parent means the root's layout_ attributes are not resolved against a container.
        return isMine ? inflater.inflate(R.layout.row_message_reply, null) : inflater.inflate(R.layout.row_message_me, null);
    }
}
