// Stand-in for the Realtime Database's com.google.firebase.database.DatabaseReference
// (firebase-database is not served): a path in the tree; values are read once and written.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(database, joined);
    }

    /** Calls the listener once, on the main thread, with the value now at this path. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = value();
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(this, value)));
    }

    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            // Whole numbers are kept as Long, as the database returns them
            node.put(keys[keys.length - 1], value instanceof Integer ? Long.valueOf((Integer) value) : value);
        }
        return Tasks.forResult(null);
    }

    private Object value() {
        synchronized (database) {
            Object node = database.root;
            for (String key : path.split("/")) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<?, ?>) node).get(key);
            }
            return node;
        }
    }
}
