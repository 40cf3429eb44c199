/*
 * Callbacks a self-promotion view sends when it loads, fails or is clicked.
 */
package unnamed;

import android.view.View;

public interface AdViewListener {
    void onAdLoaded(AdViewHost host, View adView);

    void onAdFailed(AdViewHost host, AdError2 error);

    void onAdClicked(AdViewHost host);
}
