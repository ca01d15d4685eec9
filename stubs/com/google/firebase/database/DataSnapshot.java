/*
 * Stand-in for Firebase's DataSnapshot: the value read at one path.
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
