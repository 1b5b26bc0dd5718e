package com.cydelor.user.android.features.login.view.interfaces;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Holds list of Google sign in functions.
 */
public interface GoogleSignInFuns {

    /**
     * Returns a Google sign-in client built for the given context.
     */
    GoogleSignInClient initiateGoogleSignIn(Context context);
}
