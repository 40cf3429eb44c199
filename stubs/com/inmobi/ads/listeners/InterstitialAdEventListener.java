// Stand-in for InMobi's InterstitialAdEventListener (inmobi-ads, not served).
package com.inmobi.ads.listeners;

public abstract class InterstitialAdEventListener {
}
