/*
 * Binds a text message into a chat row. setMessage skips type-10 messages and lets the base class
 * take the message. It then sets the time text, the message text and the bubble and text colours
 * by sender. Last it calls updateReadStatus, which reads the message field set by
 * super.setMessage, so it must run after that call. getTimeFormat picks a time pattern by the
 * message's age.
 */
package com.galmerel.app.ChatSdk.Custom;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;

import co.chatsdk.core.dao.Message;
import co.chatsdk.core.interfaces.ThreadType;
import co.chatsdk.core.types.MessageSendStatus;
import co.chatsdk.core.types.ReadStatus;
import co.chatsdk.ui.chat.BaseMessageViewHolder;

import com.galmerel.app.R;
import com.galmerel.app.utils.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatMessageViewHolder extends BaseMessageViewHolder {
    public ChatMessageViewHolder(View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    protected SimpleDateFormat getTimeFormat(Message message) {

        // The age is in milliseconds and is then cut to whole seconds. A message with a future
        // timestamp gets a negative age and is formatted as if it were from today.
        long diff = new Date().getTime() - message.getDate().toDate().getTime();
        long seconds = diff / 1000;

        // A new formatter is built on each call, so applyPattern below changes no other caller's
        // formatter. The default locale decides the AM/PM marker and month names.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());

        // 86,400 seconds is one day. A message 2 hours old has 7,200 seconds and shows only the
        // time, such as "3:05 PM".
        if (seconds < 1 * 24 * 60 * 60) {
            return sdf;
        }

        // 31,536,000 seconds is a 365-day year and fits in an int. A message 30 days old
        // (2,592,000 s) shows the time plus month and day. Older messages show the time plus
        // month/year.
        if (seconds < 1 * 365 * 24 * 60 * 60) {
            sdf.applyPattern("h:mm a" + " " + "MMM dd");
        }
        else {
            sdf.applyPattern("h:mm a" + " " + "MM/yy");
        }

        return sdf;
    }

    @Override
    public void setMessage(Message message) {

        // Messages of type 10 are not rendered by this holder
        if(message.getType() == 10) {
            return;
        }

        super.setMessage(message);

        // Makes the bubble and text visible whatever state a reused holder was left in.
        setBubbleHidden(false);
        setTextHidden(false);
        SimpleDateFormat dateFormat = getTimeFormat(message);
        java.lang.String dateText = String.valueOf(dateFormat.format(message.getDate().toDate()));
        timeTextView.setText(dateText);
        messageTextView.setText(message.getText());
        // Messages from others get an accent bubble with white text, and the user's own get a
        // white bubble with accent text. MULTIPLY tints the existing background drawable.
        if (!message.getSender().isMe()) {
            messageBubble.getBackground().setColorFilter(activity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
            messageTextView.setTextColor(activity.getResources().getColor(R.color.white));
        }
        else {
            messageBubble.getBackground().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            messageTextView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }

        updateReadStatus();
    }

    @Override
    protected void updateReadStatus() {
        // message is null until setMessage has run.
        if(message != null) {
            // Starting icon: a received icon for others and a single tick for the user's own
            // messages.
            int icon = R.drawable.ic_message_received;
            if (message.getSender().isMe()) {
                icon = R.drawable.single_tick;
            }

            ReadStatus status = message.getReadStatus();
            // The receipt is hidden in public threads, when the send status is not Sent and the
            // read status value is 0, or when there are no read receipt links. For example, a
            // message still sending with value 0 is hidden.
            if (message.getThread().typeIs(ThreadType.Public) || !((message.getMessageStatus() == MessageSendStatus.Sent) || status.getValue() != 0) || message.getReadReceiptLinks() == null || message.getReadReceiptLinks().size() == 0) {
                status = ReadStatus.hide();
            }

            // Delivered shows a double tick for others and the delivered icon for own messages.
            // Read shows the read icon. Any other status is only logged with its value and send
            // status.
            if (status.is(ReadStatus.delivered())) {
                icon = R.drawable.double_tick;
                if(message.getSender().isMe()) {
                    icon = R.drawable.ic_message_delivered;
                }
            }
            else if (status.is(ReadStatus.read())) {
                icon = R.drawable.ic_message_read;
            }
            else {
                DebugLog.logMessage(message.getText() + status.getValue() + "|" + message.getMessageStatus().name());
            }

            if(readReceiptImageView != null) {
                readReceiptImageView.setImageResource(icon);
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift.
                readReceiptImageView.setVisibility(status.is(ReadStatus.hide()) ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
