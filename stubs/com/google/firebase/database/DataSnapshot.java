// Stand-in for the Firebase Realtime Database client, which no registry here serves.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A copy of the data at one path, taken when it was delivered. */
public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    /** A deep copy of a stored value: nodes as TreeMaps in key order, or as HashMaps. */
    static Object copy(Object value, boolean hash) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> node = hash ? new HashMap<>() : new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            node.put((String) entry.getKey(), copy(entry.getValue(), hash));
        }
        return node;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        String[] parts = DatabaseReference.parts(path);
        return parts.length == 0 ? null : parts[parts.length - 1];
    }

    public DataSnapshot child(String child) {
        Object node = value;
        for (String part : child.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(path.isEmpty() ? child : path + "/" + child, node);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map<?, ?>) value).keySet()) {
                children.add(child((String) key));
            }
        }
        return children;
    }

    /** A HashMap for a node; a String, Long, Double or Boolean for a leaf; null when absent. */
    public Object getValue() {
        // A node with keys 0, 1, 2 stays a map here, where Firebase returns it as a List.
        return copy(value, true);
    }

    /** The value as the given class: numbers converted, a bean filled through its setters. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) as(value, type);
    }

    private static Object as(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number && type != Object.class) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) {
                return number.intValue();
            } else if (type == Long.class || type == long.class) {
                return number.longValue();
            } else if (type == Double.class || type == double.class) {
                return number.doubleValue();
            }
        }
        if (!(value instanceof Map) || Map.class.isAssignableFrom(type) || type == Object.class) {
            return type.isPrimitive() ? value : type.cast(copy(value, true));
        }
        try {
            // Fills the bean only through setters and throws IllegalArgumentException. Firebase
            // also fills public fields, and throws DatabaseException.
            Object bean = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = (String) entry.getKey();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        method.invoke(bean, as(entry.getValue(), method.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + type + " from " + value, e);
        }
    }
}
