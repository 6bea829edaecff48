// Stand-in for Firebase Storage, which no registry here serves: files are kept under the folder
// firebase-storage of the app's files directory.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.app.Application;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    private File file() {
        return new File(ActivityThread.currentApplication().getFilesDir(), "firebase-storage/" + path);
    }

    /** Copies the file, read through the app's ContentResolver, on the main thread after the caller returns. */
    public UploadTask putFile(Uri uri) {
        Application app = ActivityThread.currentApplication();
        return new UploadTask(Tasks.call(() -> {
            File file = file();
            file.getParentFile().mkdirs();
            try (InputStream in = app.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return new UploadTask.TaskSnapshot(new StorageMetadata(this));
        }));
    }

    /** The stored copy's file URI. */
    public Task<Uri> getDownloadUrl() {
        // Gives the file: URI of the local copy, where Firebase gives an https download URL.
        File file = file();
        return file.exists() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(new FileNotFoundException(path));
    }
}
