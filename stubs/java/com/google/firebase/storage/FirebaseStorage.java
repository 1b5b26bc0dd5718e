// Stand-in for Firebase Storage (com.google.firebase.storage), a server: uploads are kept as files
// under the temp directory and their download URL is the kept file's file: URI with a token per upload.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
