// Stand-in for the chat SDK's co.chatsdk.core.interfaces.InterfaceAdapter (the chat SDK is not
// served): the screens the chat opens, which the app may replace with its own, the tabs of the main
// screen and the cells for each message type.
package co.chatsdk.core.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import co.chatsdk.core.Tab;
import co.chatsdk.core.types.MessageType;
import co.chatsdk.ui.chat.ChatActivity;
import co.chatsdk.ui.main.MainActivity;
import co.chatsdk.ui.profile.EditProfileActivity;
import co.chatsdk.ui.search.SearchActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterfaceAdapter {
    public static final String USER_ENTITY_ID = "USER_ENTITY_ID";
    public static final String THREAD_ENTITY_ID = "THREAD_ENTITY_ID";

    private Class<? extends Activity> mainActivity = MainActivity.class;
    private Class<? extends Activity> searchActivity = SearchActivity.class;
    private Class<? extends Activity> editProfileActivity = EditProfileActivity.class;
    private Fragment privateThreadsFragment;
    private Tab privateThreadsTab;
    private final Map<MessageType, MessageDisplayHandler> messageHandlers = new HashMap<>();
    private LocalNotificationHandler localNotificationHandler = thread -> true;

    public void setMainActivity(Class<? extends Activity> c) {
        mainActivity = c;
    }

    public void setSearchActivity(Class<? extends Activity> c) {
        searchActivity = c;
    }

    public void setEditProfileActivity(Class<? extends Activity> c) {
        editProfileActivity = c;
    }

    public void setPrivateThreadsFragment(Fragment fragment) {
        privateThreadsFragment = fragment;
    }

    public Fragment privateThreadsFragment() {
        return privateThreadsFragment;
    }

    /** The pages of the main screen: the private threads, titled "Chat". */
    public List<Tab> tabs() {
        if (privateThreadsTab == null) {
            privateThreadsTab = new Tab("Chat", 0, privateThreadsFragment());
        }
        List<Tab> tabs = new ArrayList<>();
        tabs.add(privateThreadsTab);
        return tabs;
    }

    public void setMessageHandler(MessageDisplayHandler handler, MessageType type) {
        messageHandlers.put(type, handler);
    }

    public MessageDisplayHandler getMessageHandler(MessageType type) {
        return messageHandlers.get(type);
    }

    public void setLocalNotificationHandler(LocalNotificationHandler handler) {
        localNotificationHandler = handler;
    }

    public void startMainActivity(Context context, HashMap<String, Object> extras) {
        Intent intent = new Intent(context, mainActivity);
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
        }
        start(context, intent);
    }

    public void startEditProfileActivity(Context context, String userEntityID) {
        start(context, new Intent(context, editProfileActivity).putExtra(USER_ENTITY_ID, userEntityID));
    }

    public void startSearchActivity(Context context) {
        start(context, new Intent(context, searchActivity));
    }

    public void startChatActivityForID(Context context, String threadEntityID) {
        start(context, new Intent(context, ChatActivity.class).putExtra(THREAD_ENTITY_ID, threadEntityID));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
