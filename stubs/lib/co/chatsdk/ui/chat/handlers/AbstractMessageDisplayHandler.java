// Stand-in for the chat SDK's co.chatsdk.ui.chat.handlers.AbstractMessageDisplayHandler (the chat
// SDK is not served).
package co.chatsdk.ui.chat.handlers;

import android.app.Activity;
import android.view.View;

import co.chatsdk.core.interfaces.MessageDisplayHandler;

public abstract class AbstractMessageDisplayHandler implements MessageDisplayHandler {
    /** The cell's layout: isReply is true for a message from another user. */
    protected abstract View row(boolean isReply, Activity activity);
}
