// Stand-in for Facebook BiddingKit's FacebookAdBidFormat (not served).
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    INTERSTITIAL,
    REWARDED_VIDEO
}
