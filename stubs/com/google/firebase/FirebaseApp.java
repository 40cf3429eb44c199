// Stand-in for Firebase (com.google.firebase:firebase-common): FirebaseApp, a named app holding its
// context and options. The library makes the default app from the app's resources in a content
// provider before the Application starts; the host here starts no provider that early, so the
// stand-in makes it from the running application's resources when it is first asked for.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final Context context;
    private final FirebaseOptions options;

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Makes the default app from the string resources; null when they name no app id. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (APPS) {
            FirebaseApp existing = APPS.get(DEFAULT_APP_NAME);
            if (existing != null && existing.context == context.getApplicationContext()) {
                return existing;
            }
        }
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        return options == null ? null : initializeApp(context, options, DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        synchronized (APPS) {
            FirebaseApp existing = APPS.get(name);
            // The host makes a new Application for each run in one process; an app of an earlier one is replaced.
            if (existing != null && existing.context == context.getApplicationContext()) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
            FirebaseApp app = new FirebaseApp(context.getApplicationContext(), options);
            APPS.put(name, app);
            return app;
        }
    }

    public static FirebaseApp getInstance() {
        Context application = currentApplication();
        FirebaseApp existing = APPS.get(DEFAULT_APP_NAME);
        if (existing == null || existing.context != application) {
            initializeApp(application);
        }
        synchronized (APPS) {
            FirebaseApp app = APPS.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            return app;
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.", e);
        }
    }

    public Context getApplicationContext() {
        return context;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
