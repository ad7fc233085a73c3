// Stand-in for the chat SDK's co.chatsdk.core.dao.User (the chat SDK is not served): a chat user as
// the chat's server holds it (ChatBackend); the app and the server share the one object.
package co.chatsdk.core.dao;

import co.chatsdk.core.interfaces.UserListItem;
import co.chatsdk.core.session.ChatSDK;

public class User implements UserListItem {
    private final String entityID;
    private String name;
    private String phoneNumber;
    private String status;
    private String availability;
    private String location;
    private String email;
    private String countryCode;
    private String avatarURL = "";

    public User(String entityID) {
        this.entityID = entityID;
    }

    public String getEntityID() {
        return entityID;
    }

    public boolean isMe() {
        return entityID.equals(ChatSDK.currentUserID());
    }

    /** Saves the user locally; the server copy changes with pushUser(). */
    public void update() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /** Empty for a user who has set no picture. */
    public String getAvatarURL() {
        return avatarURL;
    }
}
