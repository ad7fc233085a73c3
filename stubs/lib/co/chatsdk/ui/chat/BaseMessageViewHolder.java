// Stand-in for the chat SDK's co.chatsdk.ui.chat.BaseMessageViewHolder (the chat SDK is not
// served): a text message cell. Its layout (the app's) holds the views named txt_content, txt_time,
// message_bubble and img_read_receipt.
package co.chatsdk.ui.chat;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.chatsdk.core.base.AbstractMessageViewHolder;
import co.chatsdk.core.dao.Message;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BaseMessageViewHolder extends AbstractMessageViewHolder {
    protected TextView messageTextView;
    protected TextView timeTextView;
    protected View messageBubble;
    protected ImageView readReceiptImageView;

    public BaseMessageViewHolder(View itemView, Activity activity) {
        super(itemView, activity);
        messageTextView = itemView.findViewById(id("txt_content"));
        timeTextView = itemView.findViewById(id("txt_time"));
        messageBubble = itemView.findViewById(id("message_bubble"));
        readReceiptImageView = itemView.findViewById(id("img_read_receipt"));
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    protected SimpleDateFormat getTimeFormat(Message message) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        messageTextView.setText(message.getText());
        timeTextView.setText(getTimeFormat(message).format(message.getDate().toDate()));
        updateReadStatus();
    }

    protected void updateReadStatus() {
    }

    @Override
    public View viewForClassType(Class classType) {
        return null;
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void showProgressBar(float progress) {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void setAlpha(float alpha) {
        itemView.setAlpha(alpha);
    }

    @Override
    public LinearLayout getExtraLayout() {
        return null;
    }

    @Override
    public void setIconHidden(boolean hidden) {
    }

    @Override
    public void setBubbleHidden(boolean hidden) {
        messageBubble.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setImageHidden(boolean hidden) {
    }

    @Override
    public void setTextHidden(boolean hidden) {
        messageTextView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setIconSize(int width, int height) {
    }

    @Override
    public void setImageSize(int width, int height) {
    }
}
