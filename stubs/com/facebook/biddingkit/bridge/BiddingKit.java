// Stand-in for Facebook BiddingKit's BiddingKit bridge (not served): holds the application context.
package com.facebook.biddingkit.bridge;

import android.content.Context;

public class BiddingKit {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
