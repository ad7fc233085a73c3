/*
 * Links app sign-in to the chat SDK: signs into Firebase with a custom token, authenticates the
 * chat session, fixes up the chat user's display name, and opens the chat screen. openMainChat
 * runs syncUserNameThen first and then checks the session. Both it and checkSession branch three
 * ways: authenticated this session, auth stored from earlier, or no auth. Results reach callers
 * through callbacks, not return values.
 */
package com.galmerel.app.Helpers;

import android.app.Activity;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatSDK;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.StringUtils;
import com.galmerel.app.utils.ToastUtils;

import androidx.core.util.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class ChatAuthHelper {


    /**
     * Package-visible entry point that starts chat authentication and discards its outcome.
     */
    static void authenticateQuietly() {
        authenticateIgnoringResult();
    }

    /**
     * onDone runs exactly once on every path: at once when no rename is needed, or after the user
     * push completes or errors.
     */
    public static void syncUserNameThen(Runnable onDone) {
        if (ChatSDK.currentUser() != null) {
            DebugLog.logMessage(ChatSDK.currentUser().getName());
        }
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            DebugLog.logMessage(FirebaseAuth.getInstance().getCurrentUser().getUid());
        }

        // The chat user's name is replaced with the stored app name only when both names are
        // non-blank and the chat name contains "ChatSDK". For example, a chat name "ChatSDK User"
        // with a stored name of "Asha" is renamed to "Asha", saved locally, then pushed.
        if (ChatSDK.currentUser() != null && StringUtils.isNotBlank(ChatSDK.currentUser().getName()) && StringUtils.isNotBlank(AppPreferences.getName()) && ChatSDK.currentUser().getName().contains("ChatSDK")) {
            User user = ChatSDK.currentUser();
            user.setName(AppPreferences.getName());
            user.update();
            // onDone runs on the main thread once the push finishes, whether it succeeds or
            // fails.
            ChatSDK.core().pushUser().observeOn(AndroidSchedulers.mainThread()).subscribe(onDone::run, throwable -> onDone.run());
        } else {
            onDone.run();
        }
    }

    /**
     * Reports true at once if already authenticated this session. If auth is stored from an
     * earlier session, it re-authenticates and reports true on success or false on error. With no
     * auth at all, it reports false straight away.
     */
    public static void checkSession(Consumer<Boolean> onDone) {
        if (ChatSDK.auth().isAuthenticatedThisSession()) {
            onDone.accept(true);
        } else {
            if (ChatSDK.auth().isAuthenticated()) {
                ChatSDK.auth().authenticate()
                        .doFinally(() -> {
                        })
                        .subscribe(() -> onDone.accept(true), throwable -> {
                            onDone.accept(false);
                        });
            } else {
                onDone.accept(false);
            }
        }
    }

    /**
     * Subscribing is what starts the authentication; both handlers are empty, so its outcome is
     * ignored.
     */
    private static void authenticateIgnoringResult() {
        ChatSDK.auth().authenticate()
                .subscribe(() -> {
                }, throwable -> {
                });
    }

    /**
     * Only a successful Firebase sign-in goes on to start chat authentication.
     */
    public static void signInWithCustomToken(String token) {
        FirebaseAuth.getInstance().signInWithCustomToken(token).addOnCompleteListener(
                new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            if (task.isSuccessful()) {
                                authenticateQuietly();
                            } else {
                                task.getException().printStackTrace();
                                ToastUtils.showToast(task.getException().getMessage());

                            }
                        }
                    }
                }
        );

    }


    /**
     * Opens the chat main screen with an empty extras map, always after syncing the user name. If
     * the session is not yet authenticated but stored auth exists, it re-authenticates first and
     * logs any failure. With no auth at all, it shows a toast instead.
     */
    public static void openMainChat(Activity activity) {

        syncUserNameThen(() -> {
            if (ChatSDK.auth().isAuthenticatedThisSession()) {
                HashMap<String, Object> postdata = new HashMap<>();
                ChatSDK.ui().startMainActivity(activity, postdata);
                return;
            }
            if (ChatSDK.auth().isAuthenticated()) {
                ChatSDK.auth().authenticate()
                        .doFinally(() -> {
                        })
                        .subscribe(() -> {
                            HashMap<String, Object> postdata = new HashMap<>();
                            ChatSDK.ui().startMainActivity(activity, postdata);
                        }, throwable -> {
                            DebugLog.logMessageWithTag("-----", "Unable to login");
                        });
            } else {
                ToastUtils.showToast("Unable to access chats");
            }
        });

    }

}
