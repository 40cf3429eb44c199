// Stand-in for the Umeng game analytics SDK (com.umeng.analytics.game): UMGameAgent. No analytics
// service here: each call is accepted and logged.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "Umeng";

    public static void init(Context context) {
        Log.d(TAG, "UMGameAgent.init");
    }

    public static void buy(String item, int number, double price) {
        Log.d(TAG, "buy " + item + " x" + number + " for " + price);
    }

    public static void use(String item, int number, double price) {
        Log.d(TAG, "use " + item + " x" + number + " for " + price);
    }

    public static void bonus(double coin, int trigger) {
        Log.d(TAG, "bonus " + coin + " by " + trigger);
    }
}
