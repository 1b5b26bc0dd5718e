// Stand-in for the Firebase Realtime Database (com.google.firebase.database), a server: one
// in-memory JSON tree per application (see Tree).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Tree.normalize(path));
    }
}
