/* Stand-in for the Firebase Realtime Database, a server no registry here serves: a small in-memory replacement. */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one tree of values in memory for the whole process; a path's value is a Map of its
 * children or a plain value.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
