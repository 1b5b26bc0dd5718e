// Stand-in for Firebase Storage (com.google.firebase.storage), a server: what is known of a stored file.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageMetadata {
    private final Uri downloadUrl;

    StorageMetadata(Uri downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Uri getDownloadUrl() {
        return downloadUrl;
    }
}
