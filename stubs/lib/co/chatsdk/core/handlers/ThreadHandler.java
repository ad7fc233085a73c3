// Stand-in for the chat SDK's thread handler (the chat SDK is not served): threads and messages of
// the current user, kept by ChatBackend.
package co.chatsdk.core.handlers;

import co.chatsdk.core.dao.Message;
import co.chatsdk.core.dao.Thread;
import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatBackend;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.MessageType;

import io.reactivex.Completable;

import java.util.List;

public class ThreadHandler {
    /** The current user's threads of this type, the latest message first. */
    public List<Thread> getThreads(int type) {
        List<Thread> threads = ChatBackend.threadsOf(ChatSDK.currentUser(), type);
        threads.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
        return threads;
    }

    private static long lastTime(Thread thread) {
        List<Message> messages = thread.getMessages();
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getDate().getMillis();
    }

    public Completable sendMessageWithText(String text, Thread thread) {
        return Completable.fromAction(() -> ChatBackend.send(thread, ChatSDK.currentUser(), MessageType.Text, text, null));
    }

    public Completable deleteMessage(Message message) {
        return Completable.fromAction(() -> ChatBackend.remove(message));
    }

    /** The current user leaves the thread; it comes back with the next message. */
    public Completable deleteThread(Thread thread) {
        return Completable.fromAction(() -> ChatBackend.leave(thread, ChatSDK.currentUser()));
    }

    /** Messages from others that the current user has not read (at most one per thread if asked). */
    public int getUnreadMessagesAmount(boolean onePerThread) {
        User me = ChatSDK.currentUser();
        if (me == null) {
            return 0;
        }
        int count = 0;
        for (Thread thread : ChatBackend.threadsOf(me, co.chatsdk.core.interfaces.ThreadType.Private)) {
            for (Message message : thread.getMessages()) {
                if (message.getSender() != me && !message.readBy(me)) {
                    count++;
                    if (onePerThread) {
                        break;
                    }
                }
            }
        }
        return count;
    }
}
