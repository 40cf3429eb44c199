// Stand-in for Facebook Audience Network's BidderTokenProvider (audience-network-sdk, not served): no
// bidding service, so the token is empty.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "";
    }
}
