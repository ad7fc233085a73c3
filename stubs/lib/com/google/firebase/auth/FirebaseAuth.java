// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (firebase-auth is not served):
// signs in with a custom token and keeps the signed-in user across launches, in the app's
// preferences. A custom token is a JWT whose payload carries the user id ("uid"); the stand-in
// reads it without checking the signature, which Firebase's server would do.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private final SharedPreferences store;

    private FirebaseAuth(Context context) {
        store = context.getSharedPreferences("com.google.firebase.auth", Context.MODE_PRIVATE);
    }

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
    }

    public FirebaseUser getCurrentUser() {
        String uid = store.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid);
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = token == null ? null : uidOf(token);
        if (uid == null) {
            return Tasks.forException(new IllegalArgumentException("The custom token format is incorrect."));
        }
        store.edit().putString("uid", uid).commit();
        return Tasks.forResult(new AuthResult() {
        });
    }

    private static String uidOf(String token) {
        try {
            String payload = new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
            String uid = new JSONObject(payload).optString("uid", "");
            return uid.isEmpty() ? null : uid;
        } catch (Exception e) {
            return null;
        }
    }
}
