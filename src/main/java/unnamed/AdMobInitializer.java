/*
 * Starts the Google Mobile Ads SDK, first tagging requests as child-directed when AppConfig.age
 * calls for it, and skips the setup once the SDK's completion callback has run. The static
 * initialized flag is set only in that callback and reset to false if setup throws.
 */
package unnamed;

import android.app.Activity;

import com.fineboost.utils.DLog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobInitializer {

    /**
     * Assigned only when the age branch runs, so it stays null until then.
     */
    public static RequestConfiguration requestConfiguration;
    /**
     * Because it turns true only inside the completion callback, a call made before initialization
     * finishes passes the guard and calls MobileAds.initialize again.
     */
    public static boolean initialized = false;

    public static void initialize(Activity activity) {
        try {
            if(initialized) {
                if (DLog.isDebug()) {
                    DLog.d("NGAds_AdMobSDK has been initAd....");
                }
                return;
            }
            // When AppConfig.age is 13 or lower, requests are tagged for child-directed
            // treatment before initialization starts.
            if(AppConfig.age <= 13){
                RequestConfiguration configuration =  MobileAds.getRequestConfiguration();
                requestConfiguration = configuration.toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .build();
                MobileAds.setRequestConfiguration(requestConfiguration);
            }
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdMobSDK now is init loading....");
            }
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    initialized = true;
                    if (DLog.isDebug()) {
                        DLog.d("NGAds_AdMobSDK init success!!");
                    }
                }
            });

        } catch (Exception ex) {
            initialized = false;
            DLog.e(ex);
        }
    }
}
