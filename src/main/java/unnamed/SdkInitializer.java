package unnamed;

import android.content.Context;

/**
 * Multi-dex setup, called from attachBaseContext.
 */
public class SdkInitializer {

    /**
     * The runtime of API 21 and later (ART) loads every dex file of the app itself, so there is
     * nothing left to install on the versions the app runs on.
     */
    public static void install(Context context) {
    }
}
