// Stand-in for the chat SDK's co.chatsdk.core.interfaces.LocalNotificationHandler (the chat SDK is
// not served): decides whether a new message in a thread raises a local notification.
package co.chatsdk.core.interfaces;

import co.chatsdk.core.dao.Thread;

public interface LocalNotificationHandler {
    boolean showLocalNotification(Thread thread);
}
