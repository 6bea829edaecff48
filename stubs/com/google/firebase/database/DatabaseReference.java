// Stand-in for the Firebase Realtime Database client, which no registry here serves.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/** A path of an in-memory FirebaseDatabase that can be read and written. */
public class DatabaseReference extends Query {
    private static long lastPush;

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    static String[] parts(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(db, path.isEmpty() ? child : path + "/" + child);
    }

    /** A child with a new unique key; keys made later sort after those made earlier. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastPush = Math.max(lastPush + 1, System.currentTimeMillis() * 1000);
            return child("-" + Long.toString(lastPush, 36));
        }
    }

    public String getKey() {
        String[] parts = parts(path);
        return parts.length == 0 ? null : parts[parts.length - 1];
    }

    /** Replaces the data here with a String, number, Boolean, Map or bean (through its getters). */
    public Task<Void> setValue(Object value) {
        // In this stub the returned task is already complete and listeners run on later
        // main-looper posts, whereas Firebase completes the task only once the write is committed.
        db.store(path, convert(value));
        db.changed(path);
        return Tasks.forResult(null);
    }

    /** Replaces only the given children, whose keys may be paths. */
    public Task<Void> updateChildren(Map<String, Object> children) {
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            db.store(child(entry.getKey()).path, convert(entry.getValue()));
        }
        db.changed(path);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(node, String.valueOf(entry.getKey()), convert(entry.getValue()));
            }
        } else {
            try {
                // This stub reads only get-named getters; Firebase's class mapping also reads
                // is-getters and public fields.
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    if (name.startsWith("get") && name.length() > 3 && getter.getParameterTypes().length == 0
                            && !Modifier.isStatic(getter.getModifiers()) && getter.getDeclaringClass() != Object.class) {
                        put(node, Character.toLowerCase(name.charAt(3)) + name.substring(4), convert(getter.invoke(value)));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot store " + value.getClass(), e);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void put(Map<String, Object> node, String key, Object value) {
        if (value != null) {
            node.put(key, value);
        }
    }
}
