// Stand-in for the Realtime Database's com.google.firebase.database.DatabaseError
// (firebase-database is not served).
package com.google.firebase.database;

public class DatabaseError {
}
