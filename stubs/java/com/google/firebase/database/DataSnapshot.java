/* Stand-in for the Firebase Realtime Database, a server no registry here serves: a small in-memory replacement. */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
    }

    /**
     * Returns values as stored; Firebase gives integers back as Long.
     */
    public Object getValue() {
        return value;
    }
}
