/* Stand-in for the Firebase Realtime Database, a server no registry here serves: a small in-memory replacement. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes and reads a slash-separated path in the shared in-memory tree under the database lock;
 * unlike Firebase, setValue returns an already-completed task and child never rejects invalid
 * names.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /**
     * Replaces the value at this path; null removes it.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            String[] names = path.split("/");
            Map<String, Object> node = database.root;
            for (int i = 0; i < names.length - 1; i++) {
                Object next = node.get(names[i]);
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    node.put(names[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) {
                node.remove(names[names.length - 1]);
            } else {
                node.put(names[names.length - 1], value);
            }
        }
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            value = database.root;
            for (String name : path.split("/")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
            }
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
