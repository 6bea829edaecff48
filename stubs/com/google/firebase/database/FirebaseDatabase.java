// Stand-in for the Firebase Realtime Database client, which no registry here serves: a working
// in-memory database per instance name, kept for the life of the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    /** The whole tree: TreeMaps in key order whose leaves are String, Long, Double or Boolean. */
    private Object root;
    /** Pairs of path and listener that fire again after each write at, above or below the path. */
    final List<Object[]> persistent = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    /**
     * Any name gets its own tree and is never checked as a URL. Firebase rejects a malformed
     * database URL.
     */
    public static synchronized FirebaseDatabase getInstance(String name) {
        FirebaseDatabase db = instances.get(name);
        if (db == null) {
            db = new FirebaseDatabase();
            instances.put(name, db);
        }
        return db;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Hands a copy of the data at path to the listener on the main thread, after the caller returns. */
    void deliver(String path, ValueEventListener listener) {
        main.post(() -> listener.onDataChange(new DataSnapshot(path, DataSnapshot.copy(read(path), false))));
    }

    private Object read(String path) {
        Object node = root;
        for (String part : DatabaseReference.parts(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    /** Stores a converted value at path, or removes the path when it is null; empty nodes go too. */
    void store(String path, Object value) {
        root = put(root, DatabaseReference.parts(path), 0, value);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] parts, int i, Object value) {
        if (i == parts.length) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(parts[i]), parts, i + 1, value);
        if (child == null) {
            map.remove(parts[i]);
        } else {
            map.put(parts[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Runs again every persistent listener whose path lies at, above or below the written path. */
    void changed(String path) {
        for (Object[] entry : new ArrayList<>(persistent)) {
            String watched = (String) entry[0];
            if (under(path, watched) || under(watched, path)) {
                deliver(watched, (ValueEventListener) entry[1]);
            }
        }
    }

    private static boolean under(String parent, String path) {
        return parent.isEmpty() || path.equals(parent) || path.startsWith(parent + "/");
    }
}
