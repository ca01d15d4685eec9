/*
 * Stand-in for Firebase's FirebaseApp: the database stand-in needs no set-up.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
