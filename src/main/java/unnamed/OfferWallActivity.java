/*
 * Offer wall screen shown in a WebView. onCreate reads the unique id from the intent, loads
 * offerwall.htm from the cache directory, registers OfferBridgeModule on the "OfferBridge"
 * protocol, broadcasts a displayed action carrying the id and logs a show event. onDestroy
 * broadcasts the matching dismissed action and logs a close event, and onResume registers the
 * module again and reloads the page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fineboost.utils.DLog;
import com.fineboost.utils.jsbridge.JSBridge;

import java.io.File;

/**
 * 展示一个offerwall进行广告展示；
 */

public class OfferWallActivity extends BaseOfferActivity {

    /**
     * Static, so shared by all instances; cleared on create and after a back press uses it.
     */
    public static boolean needsReload = false;

    public String uniqueId;
    public static String buildOfferUrl(String page) {
        return "file:///" + AppConfig.cacheDir + File.separator + page;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 关闭onSaveInstanceState
    }


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        if (activity != null && activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            uniqueId = intent.getStringExtra("unique_id");
            intent.getIntExtra("ad_task_type", 0);
        }
        try {
            needsReload = false;
            this.webView.loadUrl(OfferWallActivity.buildOfferUrl("offerwall.htm"));
            // Cleared before registering so only this module is bound; onResume repeats this when
            // the screen returns.
            JSBridge.getConfig().clear();
            JSBridge.getConfig().setProtocol("OfferBridge").registerModule(OfferBridgeModule.class);

            String packageName = AppInitializer.application.getPackageName();
            // The action ends with the unique id, for example "<package>.offer.displayed:u1" for
            // id "u1".
            Intent displayedIntent = new Intent(packageName + ".offer.displayed:" + uniqueId);
            AppInitializer.application.sendBroadcast(displayedIntent);
        } catch (Exception e) {
            DLog.e(e);
        }

        // In its own try block so the show event is logged even if page loading or the broadcast
        // fails.
        try {
            DLog.d("adboost", "offer", null, "show");
            if (AdSettings2.analyticsEnabled) {
                AdAnalytics.logEvent("offer", null, "show", null);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }


    @Override
    public boolean onBackPressed() {
        // When set, the back press reloads the main page and returns false instead of true.
        if (needsReload) {
            needsReload = false;
            this.webView.loadUrl(OfferWallActivity.buildOfferUrl("offerwall.htm"));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {

        try {
            String packageName = AppInitializer.application.getPackageName();
            Intent displayedIntent = new Intent(packageName + ".offer.dismissed:" + uniqueId);
            AppInitializer.application.sendBroadcast(displayedIntent);
        } catch (Exception e) {
            DLog.e(e);
        }

        try {
            DLog.d("adboost", "offer", null, "close");
            if (AdSettings2.analyticsEnabled) {
                AdAnalytics.logEvent("offer", null, "close", null);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public void onResume() {
        // Registration is redone before reloading so the page talks to this module after resuming.
        JSBridge.getConfig().clear();
        JSBridge.getConfig().setProtocol("OfferBridge").registerModule(OfferBridgeModule.class);
        this.webView.reload();
    }

}
