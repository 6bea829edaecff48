// Stand-in for the Firebase Realtime Database client, which no registry here serves.
package com.google.firebase.database;

import androidx.annotation.NonNull;

/** Receives the data at a path: once, or after every change under it. */
public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
