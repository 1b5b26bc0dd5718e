// Stand-in for Firebase Auth (com.google.firebase.auth), a sign-in service: e-mail and password
// accounts kept in memory. Each application starts with the accounts of the seed (SeedFile's
// "accounts": uid, email, password) and no one signed in. Results come as tasks, whose listeners
// run on the main looper.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.firebase.SeedFile;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private boolean loaded;
    private Application application;
    private final Map<String, String> uids = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        instance.load(ActivityThread.currentApplication());
        return instance;
    }

    private synchronized void load(Application current) {
        if (loaded && current == application) return;
        loaded = true;
        application = current;
        uids.clear();
        passwords.clear();
        currentUser = null;
        for (Object account : (List<?>) SeedFile.read().get("accounts")) {
            Map<?, ?> fields = (Map<?, ?>) account;
            add((String) fields.get("uid"), (String) fields.get("email"), (String) fields.get("password"));
        }
    }

    private void add(String uid, String email, String password) {
        uids.put(email.toLowerCase(Locale.ROOT), uid);
        passwords.put(email.toLowerCase(Locale.ROOT), password);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String uid = uids.get(email.toLowerCase(Locale.ROOT));
        if (uid == null) return failed("There is no user record corresponding to this identifier. The user may have been deleted.");
        if (!passwords.get(email.toLowerCase(Locale.ROOT)).equals(password)) return failed("The password is invalid or the user does not have a password.");
        return signedIn(uid);
    }

    /**
     * Any address and any password are accepted here, where Firebase Auth refuses a badly formed
     * address or a password under six characters.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (uids.containsKey(email.toLowerCase(Locale.ROOT))) return failed("The email address is already in use by another account.");
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        add(uid, email, password);
        return signedIn(uid);
    }

    /**
     * No e-mail is sent; the task only reports whether the address is known.
     */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        TaskCompletionSource<Void> reset = new TaskCompletionSource<>();
        if (uids.containsKey(email.toLowerCase(Locale.ROOT))) reset.setResult(null);
        else reset.setException(new FirebaseException("There is no user record corresponding to this identifier. The user may have been deleted."));
        return reset.getTask();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    private Task<AuthResult> signedIn(String uid) {
        currentUser = new FirebaseUser(uid);
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        result.setResult(new AuthResult(currentUser));
        return result.getTask();
    }

    /**
     * Failures are plain FirebaseExceptions here, where Firebase Auth gives FirebaseAuthException
     * subclasses for an unknown user, a wrong password or an address in use.
     */
    private static Task<AuthResult> failed(String message) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        result.setException(new FirebaseException(message));
        return result.getTask();
    }
}
