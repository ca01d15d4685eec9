/*
 * Stand-in for the Firebase Realtime Database (a server, replaced here by a small working copy):
 * the database is one JSON document, read from the file that the system property
 * "firebase.database.file" names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
