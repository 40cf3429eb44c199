// Stand-in for Firebase Storage (com.google.firebase:firebase-storage): StorageReference, a path in
// a bucket. No storage service here: a download is logged and fails, unless the bucket is a local
// folder (file: url) holding the file, or the file is one of the cross-promotion files (adserver.PromoStorage).
package com.google.firebase.storage;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class StorageReference {
    private final String bucketUrl;
    private final String path;

    StorageReference(String bucketUrl, String path) {
        this.bucketUrl = bucketUrl;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(bucketUrl, path.equals("/") ? "/" + child : path + "/" + child);
    }

    public String getPath() {
        return path;
    }

    public StreamDownloadTask getStream() {
        Log.i("FirebaseStorage", "getStream " + this);
        StreamDownloadTask task = new StreamDownloadTask();
        try {
            InputStream served = adserver.PromoStorage.open(toString());
            if (served != null) {
                task.succeed(served);
            } else if (!bucketUrl.startsWith("file:")) {
                throw new IOException("No storage service here: " + this);
            } else {
                task.succeed(new FileInputStream(new File(URI.create(toString()))));
            }
        } catch (IOException | IllegalArgumentException e) {
            task.fail(e);
        }
        return task;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return bucketUrl + path;
    }
}
