// Stand-in for the chat SDK's co.chatsdk.core.dao.Thread (the chat SDK is not served): a
// conversation, its members and its messages, held by the chat's server (ChatBackend).
package co.chatsdk.core.dao;

import java.util.ArrayList;
import java.util.List;

public class Thread {
    private final String entityID;
    private final int type;
    private final List<User> users = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private String imageUrl;

    public Thread(String entityID, int type) {
        this.entityID = entityID;
        this.type = type;
    }

    public String getEntityID() {
        return entityID;
    }

    public boolean typeIs(int type) {
        return (this.type & type) > 0;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
