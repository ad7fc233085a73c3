// Part of the chat SDK stand-in (the chat SDK and Firebase are not served): the chat's server side,
// held in memory for the process. It keeps the users, contacts, threads and messages, and lets the
// other side of a conversation (a customer's app, which is not here) be played through
// addUser/post. Custom tokens are JWTs whose payload carries the Firebase user id ("uid"), as
// Firebase's are; customToken mints one the way the app's server would.
package co.chatsdk.core.session;

import android.util.Base64;

import co.chatsdk.core.dao.Message;
import co.chatsdk.core.dao.Thread;
import co.chatsdk.core.dao.User;
import co.chatsdk.core.interfaces.ThreadType;
import co.chatsdk.core.types.ReadStatus;

import com.google.firebase.database.FirebaseDatabase;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatBackend {
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, List<User>> contacts = new HashMap<>();
    private static final Map<String, Thread> threads = new LinkedHashMap<>();
    private static final Map<String, List<User>> leftBy = new HashMap<>();
    private static final Map<String, Message> messages = new HashMap<>();
    private static PublishSubject<Message> added = PublishSubject.create();
    private static int nextId = 1;

    private ChatBackend() {
    }

    /** Forgets every user, thread and message, and the receipts in the database. */
    public static synchronized void reset() {
        users.clear();
        contacts.clear();
        threads.clear();
        leftBy.clear();
        messages.clear();
        added = PublishSubject.create();
        nextId = 1;
        FirebaseDatabase.getInstance().getReference(ChatSDK.config().firebaseRootPath).setValue(null);
    }

    /** A user of the chat (someone who signed in to it from another app), found by phone or name. */
    public static synchronized User addUser(String uid, String name, String phoneNumber) {
        User user = user(uid);
        user.setName(name);
        user.setPhoneNumber(phoneNumber);
        return user;
    }

    /** The user with this id, made on first use as Firebase makes a user on its first sign-in. */
    public static synchronized User user(String uid) {
        User user = users.get(uid);
        if (user == null) {
            user = new User(uid);
            users.put(uid, user);
        }
        return user;
    }

    public static String customToken(String uid) {
        try {
            String header = encode(new JSONObject().put("alg", "none").put("typ", "JWT").toString());
            String payload = encode(new JSONObject().put("uid", uid).toString());
            return header + "." + payload + ".";
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The other side sends a message from fromUid to toUid, in their one-to-one thread. */
    public static Message post(String fromUid, String toUid, int type, String text, Map<String, Object> meta) {
        User from = user(fromUid);
        return send(privateThread(from, user(toUid)), from, type, text, meta);
    }

    public static Message send(Thread thread, User sender, int type, String text, Map<String, Object> meta) {
        Message message;
        synchronized (ChatBackend.class) {
            message = new Message("m" + nextId++, type, text, meta, sender, thread);
            thread.getMessages().add(message);
            messages.put(message.getEntityID(), message);
            leftBy.remove(thread.getEntityID());
            // The signed-in app receives it at once
            User me = ChatSDK.currentUser();
            if (me != null && me != sender && thread.getUsers().contains(me)) {
                message.setUserReadStatus(me, ReadStatus.delivered());
            }
        }
        added.onNext(message);
        return message;
    }

    public static synchronized Thread privateThread(User a, User b) {
        for (Thread thread : threads.values()) {
            if (thread.typeIs(ThreadType.Private1to1) && thread.getUsers().contains(a) && thread.getUsers().contains(b)) {
                return thread;
            }
        }
        Thread thread = new Thread("t" + nextId++, ThreadType.Private1to1);
        thread.getUsers().add(a);
        thread.getUsers().add(b);
        threads.put(thread.getEntityID(), thread);
        return thread;
    }

    public static synchronized List<Thread> threadsOf(User user, int type) {
        List<Thread> list = new ArrayList<>();
        for (Thread thread : threads.values()) {
            List<User> left = leftBy.get(thread.getEntityID());
            if (thread.typeIs(type) && thread.getUsers().contains(user) && (left == null || !left.contains(user))) {
                list.add(thread);
            }
        }
        return list;
    }

    public static synchronized void leave(Thread thread, User user) {
        List<User> left = leftBy.get(thread.getEntityID());
        if (left == null) {
            left = new ArrayList<>();
            leftBy.put(thread.getEntityID(), left);
        }
        left.add(user);
    }

    public static synchronized void remove(Message message) {
        message.getThread().getMessages().remove(message);
        messages.remove(message.getEntityID());
    }

    public static synchronized List<User> contactsOf(User user) {
        List<User> list = contacts.get(user.getEntityID());
        if (list == null) {
            list = new ArrayList<>();
            contacts.put(user.getEntityID(), list);
        }
        return list;
    }

    public static synchronized List<User> search(String term) {
        List<User> found = new ArrayList<>();
        for (User user : users.values()) {
            boolean phone = user.getPhoneNumber() != null && user.getPhoneNumber().startsWith(term);
            boolean name = user.getName() != null && user.getName().toLowerCase().startsWith(term.toLowerCase());
            if (phone || name) {
                found.add(user);
            }
        }
        return found;
    }

    public static synchronized Thread thread(String entityID) {
        return threads.get(entityID);
    }

    public static synchronized Object entity(Class<?> c, String entityID) {
        if (c == Message.class) {
            return messages.get(entityID);
        }
        if (c == Thread.class) {
            return threads.get(entityID);
        }
        return users.get(entityID);
    }

    /** New messages of every thread, as the server sends them. */
    public static Observable<Message> messagesAdded() {
        return added.hide();
    }
}
