/*
 * Builds a default Google Mobile Ads request with no targeting or extras.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
