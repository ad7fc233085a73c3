// Stand-in for the chat SDK's search handler (the chat SDK is not served): finds chat users whose
// phone number or name starts with the term.
package co.chatsdk.core.handlers;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatBackend;

import io.reactivex.Observable;

public class SearchHandler {
    public Observable<User> usersForIndex(String term) {
        return Observable.defer(() -> Observable.fromIterable(ChatBackend.search(term)));
    }
}
