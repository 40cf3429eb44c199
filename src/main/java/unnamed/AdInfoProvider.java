/*
 * Declares an ad source: load, show, JSON info by context, and release.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public interface AdInfoProvider {

    JSONObject getAdInfo(Context paramContext);

    void loadAd(Context paramContext);

    void release();

    void showAd(Context paramContext);
}
