// Stand-in for the Firebase Realtime Database (com.google.firebase.database), a server. The
// in-memory tree never cancels a listener, so no error is ever made; listeners only name the type.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
