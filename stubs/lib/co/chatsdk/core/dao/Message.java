// Stand-in for the chat SDK's co.chatsdk.core.dao.Message (the chat SDK is not served): a message
// with its type, text, meta values, sender, time, send status and one receipt per other member. The
// receipts are also written where the chat keeps them in the Realtime Database,
// <root>/threads/<thread>/messages/<message>/read/<user>/status.
package co.chatsdk.core.dao;

import com.google.firebase.database.FirebaseDatabase;

import org.joda.time.DateTime;

import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.MessageSendStatus;
import co.chatsdk.core.types.ReadStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message {
    private final String entityID;
    private final Integer type;
    private final String text;
    private final Map<String, Object> metaValues;
    private final User sender;
    private final Thread thread;
    private final DateTime date = new DateTime();
    private final List<ReadReceiptUserLink> readReceiptLinks = new ArrayList<>();
    private MessageSendStatus messageStatus = MessageSendStatus.Sent;

    public Message(String entityID, int type, String text, Map<String, Object> metaValues, User sender, Thread thread) {
        this.entityID = entityID;
        this.type = type;
        this.text = text;
        this.metaValues = metaValues != null ? metaValues : new HashMap<>();
        this.sender = sender;
        this.thread = thread;
        for (User user : thread.getUsers()) {
            if (user != sender) {
                readReceiptLinks.add(new ReadReceiptUserLink(user, ReadStatus.none()));
                writeReceipt(user, ReadStatus.none());
            }
        }
    }

    public String getEntityID() {
        return entityID;
    }

    public Integer getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Map<String, Object> getMetaValuesAsMap() {
        return metaValues;
    }

    public User getSender() {
        return sender;
    }

    public Thread getThread() {
        return thread;
    }

    public DateTime getDate() {
        return date;
    }

    public MessageSendStatus getMessageStatus() {
        return messageStatus;
    }

    public List<ReadReceiptUserLink> getReadReceiptLinks() {
        return readReceiptLinks;
    }

    /**
     * For the current user's own message the lowest state among the other members; for a message
     * from someone else the current user's own receipt.
     */
    public ReadStatus getReadStatus() {
        int lowest = Integer.MAX_VALUE;
        for (ReadReceiptUserLink link : readReceiptLinks) {
            if (sender.isMe()) {
                lowest = Math.min(lowest, link.status.getValue());
            } else if (link.user.isMe()) {
                return link.status;
            }
        }
        return lowest == Integer.MAX_VALUE ? ReadStatus.none() : new ReadStatus(lowest);
    }

    /** Raises the receipt of user to status; a receipt never goes back. */
    public void setUserReadStatus(User user, ReadStatus status) {
        for (ReadReceiptUserLink link : readReceiptLinks) {
            if (link.user == user && status.getValue() > link.status.getValue()) {
                link.status = status;
                writeReceipt(user, status);
                if (status.is(ReadStatus.delivered())) {
                    messageStatus = MessageSendStatus.Delivered;
                }
            }
        }
    }

    private void writeReceipt(User user, ReadStatus status) {
        FirebaseDatabase.getInstance().getReference(ChatSDK.config().firebaseRootPath).child("threads").child(thread.getEntityID())
                .child("messages").child(entityID).child("read").child(user.getEntityID()).child("status").setValue(status.getValue());
    }

    public boolean readBy(User user) {
        for (ReadReceiptUserLink link : readReceiptLinks) {
            if (link.user == user) {
                return link.status.is(ReadStatus.read());
            }
        }
        return true;
    }
}
