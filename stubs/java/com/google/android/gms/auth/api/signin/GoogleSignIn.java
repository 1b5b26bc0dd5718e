// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin), a sign-in service that needs the Play services host:
// there is no Google account on this machine, so a sign-in result is always a failure.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {
    private static final int SIGN_IN_REQUIRED = 4;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(SIGN_IN_REQUIRED, "No Google account on this device")));
        return source.getTask();
    }
}
