// Stand-in for Smaato's InterstitialError (smaato-sdk, not served).
package com.smaato.sdk.interstitial;

public enum InterstitialError {
}
