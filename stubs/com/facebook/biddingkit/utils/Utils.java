// Stand-in for Facebook BiddingKit's Utils (not served).
package com.facebook.biddingkit.utils;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
