/*
 * Sets the Helium SDK's privacy flags from AppConfig, then starts the SDK with the Chartboost app
 * id and signature read from the app's manifest meta-data. The static initialized flag becomes
 * true only when the start callback reports no error. init returns early once the flag is true.
 * stripAppPrefix is a separate string helper for placement names.
 */
package unnamed;

import android.text.TextUtils;

import com.chartboost.heliumsdk.HeliumSdk;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;

public class HeliumInitializer {

    public static boolean initialized;

    public static void init(){
        if (initialized){
            if (DLog.isDebug()) DLog.d("HeliumSDK Helium SDK is Initializing or is Initialized return!");
            return;
        }

        // Ages up to and including 13 mark the user as subject to COPPA; for example, 13 sets the
        // flag and 14 leaves it unset.
        if (AppConfig.age <= 13){
            HeliumSdk.setSubjectToCoppa(true);
        }

        // GDPR is flagged only when isEu equals 1 and gdprEnabled is true; every other combination
        // explicitly sets it to false.
        if (AppConfig.isEu == 1 && AppConfig.gdprEnabled) {
            HeliumSdk.setSubjectToGDPR(true);
        } else {
            HeliumSdk.setSubjectToGDPR(false);
        }

        HeliumSdk.setDebugMode(true);

        String appId = AppUtils.getMetaDataInApp(AppInitializer.application, "ChartboostAppId");
        String appSign = AppUtils.getMetaDataInApp(AppInitializer.application, "ChartboostAppSignature");
        // Both manifest values must be present. If either is null the SDK is not started and
        // initialized stays false.
        if (appId != null && appSign != null){
            try {
                DLog.d("HeliumSDK Helium SDK onStart init !");
                HeliumSdk.start(AppInitializer.application, appId, appSign, 
                                    new HeliumSdk.HeliumSdkListener(){
                                            
                                    @Override
                                    public void didInitialize(Error error) {
                                        if (error == null){
                                            initialized = true;
                                        }
                                    }
                                });
            } catch (Exception e) {
                e.printStackTrace();
                DLog.e( e +" error: " + e.getMessage());
            }

        } else {
            DLog.d("HeliumSDK chartboostAppId or chartboostAppSignature is null!");
        }

    }
    
    /**
     * Returns the part after the first underscore, or the whole string if there is none.
     */
    public static String stripAppPrefix(String heliumPlacement) {
        if (!TextUtils.isEmpty(heliumPlacement)) {
            try {
                // Example: "app_banner" gives "banner". With no underscore, indexOf returns -1, so
                // substring(0) returns the whole string. Null or empty input yields "".
                int index = heliumPlacement.indexOf("_");
                return heliumPlacement.substring(index + 1);
            } catch (Exception e) {
                DLog.e(e);
            }
        }
        return "";
    }

}
