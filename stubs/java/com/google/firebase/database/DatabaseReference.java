// Stand-in for the Firebase Realtime Database (com.google.firebase.database), a server: a location
// in the in-memory tree. Writes complete at once; their tasks' listeners run on the main looper.
package com.google.firebase.database;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, false, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(Tree.join(this.path, Tree.normalize(path)));
    }

    /** A child with a new key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        return child(Tree.pushKey());
    }

    public String getKey() {
        return Tree.key(path);
    }

    public Task<Void> setValue(Object value) {
        return Tree.set(path, value);
    }

    public Task<Void> removeValue() {
        return Tree.set(path, null);
    }

    /** The location's URL, e.g. https://stand-in.firebaseio.com/ChatSupport/1/abc. */
    @Override
    public String toString() {
        StringBuilder url = new StringBuilder("https://stand-in.firebaseio.com");
        for (String segment : path.isEmpty() ? new String[0] : path.split("/")) url.append('/').append(Uri.encode(segment));
        return url.toString();
    }
}
