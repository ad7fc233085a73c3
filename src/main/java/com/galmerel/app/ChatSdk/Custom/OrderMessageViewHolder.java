/*
 * Renders an order message through data binding. setMessage parses the "orderData" meta value from
 * JSON with Gson into an OrderItem. For the user's own messages it fills the outgoing binding with
 * time, product count, total and read receipt. For others' messages it fills a status binding with
 * time, quantity and total. Tapping either row opens ChatIndividualActivity with the order. A long
 * press offers to delete own messages unless an outside listener is set. Most of the SDK's size,
 * visibility and progress hooks are empty.
 */
package com.galmerel.app.ChatSdk.Custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.chatsdk.core.base.AbstractMessageViewHolder;
import co.chatsdk.core.dao.Message;
import co.chatsdk.core.interfaces.ThreadType;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.MessageSendStatus;
import co.chatsdk.core.types.ReadStatus;
import co.chatsdk.core.utils.CrashReportingCompletableObserver;

import com.google.gson.Gson;
import com.galmerel.app.ChatSdk.Chat.ChatIndividualActivity;
import com.galmerel.app.R;
import com.galmerel.app.model.json.order2.OrderItem;
import com.galmerel.app.binding.StatusRowBaseBinding;
import com.galmerel.app.binding.MessageOrderOutBindingBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderMessageViewHolder extends AbstractMessageViewHolder {

    /**
     * Bound once in the constructor and typed generically. setMessage casts it by sender, so the
     * inflated layout's binding class must match the sender.
     */
    private final ViewDataBinding binding;

    public OrderMessageViewHolder(View itemView, Activity activity) {
        super(itemView, activity);

        binding = DataBindingUtil.bind(itemView);

        // Registered before any message is set, which is why onLongClick checks message for null.
        this.initLongClick();
    }

    private void initLongClick() {
        binding.getRoot().setOnLongClickListener(this::onLongClick);
    }

    @Override
    public View viewForClassType(Class clazz) {
        return null;
    }

    /**
     * Uses the same day and 365-day-year thresholds as ChatMessageViewHolder. A message 2 days old
     * (172,800 s) shows the time plus month and day.
     */
    protected SimpleDateFormat getTimeFormat(Message message) {

        long diff = new Date().getTime() - message.getDate().toDate().getTime();
        long seconds = diff / 1000;

        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());

        if (seconds < 1 * 24 * 60 * 60) {
            return sdf;
        }

        if (seconds < 1 * 365 * 24 * 60 * 60) {
            sdf.applyPattern("h:mm a" + " " + "MMM dd");
        }
        else {
            sdf.applyPattern("h:mm a" + " " + "MM/yy");
        }

        return sdf;
    }

    /**
     * Takes the outgoing binding, because setMessage calls this only for the user's own messages.
     */
    protected void updateReadReceipt(MessageOrderOutBindingBase bindingBase) {
        if(message != null) {
            int icon = R.drawable.ic_message_received;

            ReadStatus status = message.getReadStatus();
            // Hidden in public threads, when the send status is neither Sent nor Delivered, or
            // when there are no read receipt links.
            if (message.getThread().typeIs(ThreadType.Public) || !((message.getMessageStatus() == MessageSendStatus.Sent) || message.getMessageStatus() == MessageSendStatus.Delivered) || message.getReadReceiptLinks() == null || message.getReadReceiptLinks().size() == 0) {
                status = ReadStatus.hide();
            }

            if (status.is(ReadStatus.delivered())) {
                icon = R.drawable.ic_message_delivered;
            }
            // Checked after delivered, so the read icon takes over whenever this check matches.
            if (status.is(ReadStatus.read())) {
                icon = R.drawable.ic_message_read;
            }

            if (bindingBase.messageOrderStatusImage != null) {
                bindingBase.messageOrderStatusImage.setImageResource(icon);
                bindingBase.messageOrderStatusImage.setVisibility(status.is(ReadStatus.hide()) ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    public boolean onLongClick (View v) {
        // An outside listener takes over completely. Otherwise only the sender may delete their
        // own message after confirming.
        if (onLongClickListener != null) {
            onLongClickListener.onLongClick(v);
        } else {
            if (message != null && message.getSender().isMe()) {

                Context context = v.getContext();

                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle(itemView.getContext().getString(R.string.delete_message));

                alert.setPositiveButton(context.getString(R.string.delete), (dialog, whichButton) -> {
                    try {
                        // The deletion completes asynchronously. The observer reports errors, and
                        // a NoSuchMethodError thrown by the call is logged instead of crashing.
                        ChatSDK.thread().deleteMessage(message).subscribe(new CrashReportingCompletableObserver());
                    } catch (NoSuchMethodError e) {
                        ChatSDK.logError(e);
                    }
                });

                alert.setNegativeButton(R.string.cancel, (dialog, whichButton) -> dialog.cancel());

                alert.show();
            }
        }
        // The long press is consumed only when it was handled, so the click does not also fire.
        return onLongClickListener != null || (message != null && message.getSender().isMe());
    }

    /**
     * These hooks do nothing, so base-class calls to them leave the order row unchanged.
     */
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
        binding.getRoot().setAlpha(alpha);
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

    }

    @Override
    public void setImageHidden(boolean hidden) {

    }

    @Override
    public void setTextHidden(boolean hidden) {

    }

    @Override
    public void setIconSize(int width, int height) {

    }

    @Override
    public void setImageSize(int width, int height) {

    }

    @Override
    public void setMessage(Message message) {
        // super stores the message that updateReadReceipt and onLongClick read. The two hide calls
        // below are no-ops in this class.
        super.setMessage(message);
        setBubbleHidden(false);
        setTextHidden(false);

        // Without order data the method returns early, and any text or click listener from an
        // earlier bind stays as it was.
        if(message.getMetaValuesAsMap().get("orderData") == null) {
            return;
        }

        Gson gson = new Gson();
        // The meta value is turned into a string and parsed as JSON. Gson returns null for empty
        // input, which the next check handles.
        OrderItem orderData = gson.fromJson(message.getMetaValuesAsMap().get("orderData").toString(), OrderItem.class);

        if(orderData == null) {
            return;
        }

        if (message.getSender().isMe()) {
            MessageOrderOutBindingBase bindingBase = (MessageOrderOutBindingBase) binding;

            String dateText = String.valueOf(getTimeFormat(message).format(message.getDate().toDate()));
            bindingBase.messageOrderTime.setText(dateText);

            if(orderData.getProducts() != null) {
                // Shows the number of products. When products is null, the previous text is left
                // in place.
                bindingBase.messageOrderItems.setText("" + orderData.getProducts().size());
            }

            // For example, a buy price of 250 shows "Total: Rs. 250".
            bindingBase.messageOrderList.setText(String.format("Total: Rs. %s", orderData.getBuyPrice()));

            // The listener captures this bind's orderData. putExtra needs OrderItem to be
            // Serializable or Parcelable.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Orders without a product list do not open the detail screen.
                    if(orderData.getProducts() == null) {
                        return;
                    }

                    Intent intent = new Intent(activity, ChatIndividualActivity.class);
                    intent.putExtra("orderData", orderData);
                    activity.startActivity(intent);
                }
            });

            // Only the user's own messages get a read receipt.
            updateReadReceipt(bindingBase);
        }
        else {
            // For messages from others, firstText holds the quantity, secondText the total and
            // thirdText the time.
            StatusRowBaseBinding statusBinding = (StatusRowBaseBinding) binding;
            String dateText = String.valueOf(getTimeFormat(message).format(message.getDate().toDate()));
            statusBinding.thirdText.setText(dateText);
            statusBinding.firstText.setText("" + orderData.getQuantity());
            statusBinding.secondText.setText(String.format("Total: Rs. %s", orderData.getBuyPrice()));

            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the outgoing branch, this opens the detail screen without checking
                    // the product list.
                    Intent intent = new Intent(activity, ChatIndividualActivity.class);
                    intent.putExtra("orderData", orderData);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
