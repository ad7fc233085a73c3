// Stand-in for the chat SDK's co.chatsdk.ui.chat.ChatActivity (the chat SDK is not served): one
// thread's messages, each drawn by the display handler registered for its type, a text box and a
// send button. Messages that arrive while it is open are added, and those from others marked read.
package co.chatsdk.ui.chat;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.base.AbstractMessageViewHolder;
import co.chatsdk.core.dao.Message;
import co.chatsdk.core.dao.Thread;
import co.chatsdk.core.interfaces.InterfaceAdapter;
import co.chatsdk.core.interfaces.MessageDisplayHandler;
import co.chatsdk.core.session.ChatBackend;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.MessageType;
import co.chatsdk.core.types.ReadStatus;
import co.chatsdk.ui.main.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {
    protected Thread thread;
    protected RecyclerView recyclerView;
    protected EditText messageEditText;
    protected Button sendButton;
    protected final List<Message> messages = new ArrayList<>();
    private Disposable added;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thread = ChatBackend.thread(getIntent().getStringExtra(InterfaceAdapter.THREAD_ENTITY_ID));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(this);
        messageEditText = new EditText(this);
        input.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(this);
        sendButton.setText("Send");
        input.addView(sendButton);
        root.addView(input);
        setContentView(root);

        messages.addAll(thread.getMessages());
        recyclerView.setAdapter(new MessagesListAdapter());
        markRead();
        sendButton.setOnClickListener(v -> {
            String text = messageEditText.getText().toString();
            if (!text.trim().isEmpty()) {
                messageEditText.setText("");
                ChatSDK.thread().sendMessageWithText(text, thread).subscribe(() -> {
                }, ChatSDK::logError);
            }
        });
        added = ChatBackend.messagesAdded()
                .filter(message -> message.getThread() == thread)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    messages.add(message);
                    recyclerView.getAdapter().notifyItemInserted(messages.size() - 1);
                    recyclerView.scrollToPosition(messages.size() - 1);
                    markRead();
                });
    }

    private void markRead() {
        for (Message message : messages) {
            message.setUserReadStatus(ChatSDK.currentUser(), ReadStatus.read());
        }
    }

    @Override
    protected void onDestroy() {
        added.dispose();
        super.onDestroy();
    }

    private static class Type extends MessageType {
        Type(int value) {
            super(value);
        }
    }

    /** View types: the message type, plus 1000 for a message from another user. */
    private class MessagesListAdapter extends RecyclerView.Adapter<AbstractMessageViewHolder> {
        @Override
        public int getItemViewType(int position) {
            Message message = messages.get(position);
            return message.getType() + (message.getSender().isMe() ? 0 : 1000);
        }

        @Override
        public AbstractMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MessageDisplayHandler handler = ChatSDK.ui().getMessageHandler(new Type(viewType % 1000));
            return handler.newViewHolder(viewType >= 1000, ChatActivity.this);
        }

        @Override
        public void onBindViewHolder(AbstractMessageViewHolder holder, int position) {
            Message message = messages.get(position);
            holder.setMessage(message);
            ChatSDK.ui().getMessageHandler(new Type(message.getType())).updateMessageCellView(message, holder, ChatActivity.this);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
