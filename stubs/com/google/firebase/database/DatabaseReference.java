/*
 * Stand-in for Firebase's DatabaseReference: a path into the JSON document that FirebaseDatabase
 * names. A read answers later on the main looper, with the value at the path, or with onCancelled
 * when no file is set or it can't be read.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rereads the whole JSON file on each read instead of querying a server. An unset property, an
 * unreadable file or bad JSON gives onCancelled.
 */
public class DatabaseReference {

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(Arrays.asList(path));
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(childPath.toArray(new String[0]));
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
                if (file == null) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                Object node;
                try {
                    node = new JSONTokener(new String(Files.readAllBytes(new File(file).toPath()),
                            StandardCharsets.UTF_8)).nextValue();
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                for (String key : path) {
                    if (node instanceof JSONObject) {
                        node = ((JSONObject) node).opt(key);
                    } else if (node instanceof JSONArray && key.matches("\\d+")) {
                        node = ((JSONArray) node).opt(Integer.parseInt(key));
                    } else {
                        node = null;
                    }
                }
                listener.onDataChange(new DataSnapshot(toValue(node)));
            }
        });
    }

    /** Gives what the real database gives: Map, List, String, Long, Double, Boolean or null. */
    private static Object toValue(Object node) {
        if (node instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(((JSONObject) node).opt(key)));
            }
            return map;
        }
        if (node instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) node).length(); i++) {
                list.add(toValue(((JSONArray) node).opt(i)));
            }
            return list;
        }
        if (node instanceof Integer || node instanceof Long) {
            return ((Number) node).longValue();
        }
        if (node instanceof Number) {
            return ((Number) node).doubleValue();
        }
        return node == null || node == JSONObject.NULL ? null : node;
    }
}
