/* Stand-in for the Firebase Realtime Database, a server no registry here serves: a small in-memory replacement. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
