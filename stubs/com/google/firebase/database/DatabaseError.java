// Stand-in for the Firebase Realtime Database client, which no registry here serves.
package com.google.firebase.database;

/** A failed read; the in-memory database never cancels a listener, so nothing creates one. */
public class DatabaseError {
}
