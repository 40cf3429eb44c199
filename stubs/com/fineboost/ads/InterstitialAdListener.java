// Stand-in for the ad SDK's InterstitialAdListener (not served).
package com.fineboost.ads;

public interface InterstitialAdListener {
}
