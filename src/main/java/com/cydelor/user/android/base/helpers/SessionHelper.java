package com.cydelor.user.android.base.helpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class SessionHelper {

    /**
     * The signed-in Firebase user, or null when no one is signed in.
     */
    public static FirebaseUser getUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }
}
