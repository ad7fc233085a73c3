/*
 * Supplies the chat SDK with rows for order messages. newViewHolder inflates order_item_in for the
 * user's own messages and order_item_out otherwise, and wraps the view in OrderMessageViewHolder,
 * which parses and binds the order. displayName returns the message text.
 */
package com.galmerel.app.ChatSdk.Custom;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import co.chatsdk.core.base.AbstractMessageViewHolder;
import co.chatsdk.core.dao.Message;
import co.chatsdk.core.interfaces.MessageDisplayHandler;

import com.galmerel.app.R;

public class OrderMessageDisplayHandler implements MessageDisplayHandler {

    protected View orderRow (boolean isMine, final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return isMine ? inflater.inflate(R.layout.order_item_in, null) : inflater.inflate(R.layout.order_item_out, null);
    }

    @Override
    public String displayName(Message message) {
        return message.getText();
    }

    @Override
    public AbstractMessageViewHolder newViewHolder(boolean isMine, Activity activity) {
        View view = this.orderRow(isMine, activity);
        return new OrderMessageViewHolder(view, activity);
    }

    /**
     * Left empty because OrderMessageViewHolder.setMessage fills the row.
     */
    @Override
    public void updateMessageCellView(Message message, AbstractMessageViewHolder holder, Context context) {

    }
}
