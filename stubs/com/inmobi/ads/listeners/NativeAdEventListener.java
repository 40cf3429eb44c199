// Stand-in for InMobi's NativeAdEventListener (inmobi-ads, not served).
package com.inmobi.ads.listeners;

public abstract class NativeAdEventListener {
}
