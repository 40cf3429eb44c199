// Stand-in for the ad SDK's interstitial AdLoadListener (not served).
package com.fineboost.ads;

public interface AdLoadListener {
}
