// Stand-in for the chat SDK's co.chatsdk.core.session.ChatSDK (the chat SDK is not served): the
// entry to the chat's handlers. Its server side is ChatBackend, in memory.
package co.chatsdk.core.session;

import android.content.Context;
import android.util.Log;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.handlers.AuthenticationHandler;
import co.chatsdk.core.handlers.ContactHandler;
import co.chatsdk.core.handlers.CoreHandler;
import co.chatsdk.core.handlers.SearchHandler;
import co.chatsdk.core.handlers.ThreadHandler;
import co.chatsdk.core.interfaces.InterfaceAdapter;

public class ChatSDK {
    private static ChatSDK shared;

    private final Configuration config = new Configuration();
    private final AuthenticationHandler auth = new AuthenticationHandler();
    private final CoreHandler core = new CoreHandler();
    private final ThreadHandler thread = new ThreadHandler();
    private final SearchHandler search = new SearchHandler();
    private final ContactHandler contact = new ContactHandler();
    private final InterfaceAdapter ui;

    private ChatSDK() {
        this.ui = new InterfaceAdapter();
    }

    /** Starts the chat for this process; the session begins signed out. */
    public static void initialize(Context context) {
        shared = new ChatSDK();
    }

    private static ChatSDK shared() {
        return shared;
    }

    public static Configuration config() {
        return shared().config;
    }

    public static AuthenticationHandler auth() {
        return shared().auth;
    }

    public static CoreHandler core() {
        return shared().core;
    }

    public static ThreadHandler thread() {
        return shared().thread;
    }

    public static SearchHandler search() {
        return shared().search;
    }

    public static ContactHandler contact() {
        return shared().contact;
    }

    public static InterfaceAdapter ui() {
        return shared().ui;
    }

    public static User currentUser() {
        String id = currentUserID();
        return id == null ? null : ChatBackend.user(id);
    }

    public static String currentUserID() {
        return shared == null ? null : shared.auth.getCurrentUserEntityID();
    }

    public static void logError(Throwable t) {
        Log.e("ChatSDK", "error", t);
    }
}
