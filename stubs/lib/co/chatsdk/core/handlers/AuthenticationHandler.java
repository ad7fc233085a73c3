// Stand-in for the chat SDK's authentication handler (the chat SDK is not served): the chat session
// rides on the Firebase sign-in. A user new to the chat gets the SDK's default name, "ChatSDK" and
// a number.
package co.chatsdk.core.handlers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatBackend;

import io.reactivex.Completable;

import java.util.Random;

public class AuthenticationHandler {
    private String currentUserID;

    /** A Firebase user is signed in (the sign-in is kept across launches). */
    public boolean isAuthenticated() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /** The chat session was opened in this launch. */
    public boolean isAuthenticatedThisSession() {
        return currentUserID != null;
    }

    public Completable authenticate() {
        return Completable.defer(() -> {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser == null) {
                return Completable.error(new Exception("No user is signed in"));
            }
            User user = ChatBackend.user(firebaseUser.getUid());
            if (user.getName() == null || user.getName().isEmpty()) {
                user.setName("ChatSDK" + new Random().nextInt(1000));
            }
            currentUserID = user.getEntityID();
            return Completable.complete();
        });
    }

    public String getCurrentUserEntityID() {
        return currentUserID;
    }
}
