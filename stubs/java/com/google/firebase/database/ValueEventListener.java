/* Stand-in for the Firebase Realtime Database, a server no registry here serves: a small in-memory replacement. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
