// Stand-in for Firebase Storage (com.google.firebase.storage), a server: a path in the bucket.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String path) {
        return new StorageReference(this.path.isEmpty() ? path : this.path + "/" + path);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(path, uri);
    }
}
