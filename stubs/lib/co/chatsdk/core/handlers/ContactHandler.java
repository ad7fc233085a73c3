// Stand-in for the chat SDK's contact handler (the chat SDK is not served): the current user's
// contacts, kept by ChatBackend.
package co.chatsdk.core.handlers;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatBackend;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.ConnectionType;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class ContactHandler {
    public List<User> contacts() {
        return new ArrayList<>(ChatBackend.contactsOf(ChatSDK.currentUser()));
    }

    public Completable addContact(User user, ConnectionType type) {
        return Completable.fromAction(() -> {
            List<User> contacts = ChatBackend.contactsOf(ChatSDK.currentUser());
            if (!contacts.contains(user)) {
                contacts.add(user);
            }
        });
    }
}
