// Stand-in for Firebase Auth (com.google.firebase.auth), a sign-in service: the signed-in account.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
