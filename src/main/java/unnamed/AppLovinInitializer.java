/*
 * Starts the AppLovin SDK at most once per process after applying privacy flags from AppConfig.
 * The SDK key is read with AppUtils.getMetaDataInApp under the name "applovin.sdk.key". With an
 * empty key the SDK is not started and initialized stays false, so a later call tries again.
 */
package unnamed;

import android.text.TextUtils;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;

public class AppLovinInitializer {

    /**
     * Set only after initializeSdk returns; it guards repeat calls.
     */
    public static boolean initialized = false;

    public static void initialize() {
        // 此处执行初始化逻辑
        try {
            if (initialized) {
                if (DLog.isDebug()) {
                    DLog.d("ApplovinSDK is Initialized...");
                }
                return;
            }
            String sdk_key = AppUtils.getMetaDataInApp(AppInitializer.application, "applovin.sdk.key");

            // The cutoff is strict: age 15 marks the user age-restricted, age 16 does not.
            if (AppConfig.age < 16) {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(true, AppInitializer.application.getApplicationContext());
            } else {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, AppInitializer.application.getApplicationContext());
            }
            // Consent is only ever set to true, and only when isEu equals 1 and agreePolicy is
            // true; otherwise no consent call is made at all.
            if (AppConfig.isEu == 1 && AppConfig.agreePolicy) {
                AppLovinPrivacySettings.setHasUserConsent(true, AppInitializer.application.getApplicationContext());
            }
            if (DLog.isDebug()) {
                DLog.d("ApplovinSDK", "initAd", "applovin", null, null, "sdk_key = " + sdk_key);
            }
            if (!TextUtils.isEmpty(sdk_key)) {
                if (DLog.isDebug()) {
                    DLog.d("ApplovinSDK", "initAd", "applovin", null, null, "init ad...");
                }
                AppLovinSdk.initializeSdk(AppInitializer.application);
                initialized = true;
            } else {
                if (DLog.isDebug()) {
                    DLog.d("ApplovinSDK", "initAd", "applovin", null, null, "applovin sdk key is null !");
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed; if one occurs before initialized is set, a
            // later call retries the whole sequence.
            e.printStackTrace();
        }
    }
}
