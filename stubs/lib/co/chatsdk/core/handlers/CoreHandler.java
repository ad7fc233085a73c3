// Stand-in for the chat SDK's core handler (the chat SDK is not served).
package co.chatsdk.core.handlers;

import io.reactivex.Completable;

public class CoreHandler {
    /** Sends the current user's details to the server; the server holds the same User object here. */
    public Completable pushUser() {
        return Completable.complete();
    }
}
