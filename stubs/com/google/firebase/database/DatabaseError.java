/*
 * Stand-in for Firebase's DatabaseError: a read that could not be answered.
 */
package com.google.firebase.database;

public class DatabaseError {
}
