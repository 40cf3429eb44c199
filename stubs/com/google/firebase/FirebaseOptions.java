// Stand-in for Firebase (com.google.firebase:firebase-common): FirebaseOptions, an app's id and
// storage bucket.
package com.google.firebase;

import android.content.Context;

/**
 * Holds only the app id and storage bucket, while the library's options also carry the API key,
 * project id, database URL and sender id, which this stub neither reads nor offers.
 */
public final class FirebaseOptions {
    private final String applicationId;
    private final String storageBucket;

    private FirebaseOptions(String applicationId, String storageBucket) {
        this.applicationId = applicationId;
        this.storageBucket = storageBucket;
    }

    /** From the string resources google_app_id and google_storage_bucket; null without an app id. */
    public static FirebaseOptions fromResource(Context context) {
        String applicationId = string(context, "google_app_id");
        return applicationId == null ? null : new FirebaseOptions(applicationId, string(context, "google_storage_bucket"));
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getStorageBucket() {
        return storageBucket;
    }

    public static final class Builder {
        private String applicationId;
        private String storageBucket;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setStorageBucket(String storageBucket) {
            this.storageBucket = storageBucket;
            return this;
        }

        public FirebaseOptions build() {
            if (applicationId == null || applicationId.trim().isEmpty()) {
                throw new IllegalStateException("ApplicationId must be set.");
            }
            return new FirebaseOptions(applicationId, storageBucket);
        }
    }
}
