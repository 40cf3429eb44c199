// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): its settings; the
// callers set none.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
