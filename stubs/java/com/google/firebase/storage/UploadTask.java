// Stand-in for Firebase Storage (com.google.firebase.storage), a server: copies the file's bytes to
// <temp dir>/firebase-storage/<path> at once, its download URL the file's URI with a new token;
// the task's listeners run on the main looper.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    UploadTask(String path, Uri uri) {
        File kept = new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"), path);
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            kept.getParentFile().mkdirs();
            Files.copy(in, kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Each upload's URL has a token of its own, so a replaced file gets a new URL.
            setResult(new TaskSnapshot(new StorageMetadata(Uri.fromFile(kept).buildUpon()
                    .appendQueryParameter("token", UUID.randomUUID().toString()).build())));
        } catch (IOException e) {
            setException(e);
        }
    }

    public static class TaskSnapshot {
        private final StorageMetadata metadata;

        TaskSnapshot(StorageMetadata metadata) {
            this.metadata = metadata;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
