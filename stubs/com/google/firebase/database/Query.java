// Stand-in for the Firebase Realtime Database client, which no registry here serves.
package com.google.firebase.database;

/** Reads of the data at one path of an in-memory FirebaseDatabase. */
public class Query {
    final FirebaseDatabase db;
    final String path;

    Query(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.deliver(path, listener);
    }

    /** Delivers the data now, and again after every later change at, above or below this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.persistent.add(new Object[]{path, listener});
        db.deliver(path, listener);
        return listener;
    }

    /** Stops a listener added here with addValueEventListener. */
    public void removeEventListener(ValueEventListener listener) {
        db.persistent.removeIf(entry -> entry[0].equals(path) && entry[1] == listener);
    }
}
