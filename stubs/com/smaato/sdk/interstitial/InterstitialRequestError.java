// Stand-in for Smaato's InterstitialRequestError (smaato-sdk, not served).
package com.smaato.sdk.interstitial;

public class InterstitialRequestError {
}
