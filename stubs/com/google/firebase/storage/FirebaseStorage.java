// Stand-in for Firebase Storage (com.google.firebase:firebase-storage): FirebaseStorage, a bucket.
// No storage service here: see StorageReference.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private final String bucketUrl;

    private FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    /** The bucket named in the app's options. */
    public static FirebaseStorage getInstance(FirebaseApp app) {
        String bucket = app.getOptions().getStorageBucket();
        return new FirebaseStorage(bucket == null ? null : "gs://" + bucket);
    }

    /** The bucket at a url such as gs://name (a file: url names a local folder). */
    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage(url);
    }

    public StorageReference getReference() {
        if (bucketUrl == null) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        return new StorageReference(bucketUrl.replaceAll("/+$", ""), "/");
    }
}
