// Stand-in for InMobi's InMobiSdk (inmobi-ads, not served): init is accepted; getVersion is the API version the callers
// were written for.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    public static void init(Context context, String accountId) {
    }

    public static String getVersion() {
        return "9.1.6";
    }
}
