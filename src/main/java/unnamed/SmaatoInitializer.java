/*
 * Initializes the Smaato SDK once per process. It reads the publisher id from app metadata and
 * writes IAB consent keys to the default shared preferences before calling init; extractSecondPart
 * is a separate helper for underscore-separated ids.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;

public class SmaatoInitializer {

    public static boolean initialized = false;

    /**
     * Returns the segment after the first underscore: "a_b_c" gives "b". "abc", "a_" (split drops
     * trailing empty parts), and empty or null input all give null.
     */
    public static String extractSecondPart(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        String[] parts = input.split("_");

        if (parts.length >= 2) {
            return parts[1];
        } else {
            return null;
        }
    }

    public static void initSmaato() {
        // initialized is set only after init succeeds, so a missing publisher id or an exception
        // leaves later calls free to retry.
        if (initialized) { //防止多次执行
            if (DLog.isDebug()) {
                DLog.d("SmaatoSDK has been initialized...");
            }
            return;
        }

        try {
            String publisherId = AppUtils.getMetaDataInApp(AppInitializer.application, "com.smaato.sdk.android.PUBLISHER_ID");

            if (publisherId == null || publisherId.equals("")) { //publisherId 为空时不初始化 Smaato
                if (DLog.isDebug()) {
                    if (DLog.isDebug()) {
                        DLog.d("SmaatoSDK publisherId is null...");
                    }
                }
                return;
            }

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppInitializer.application);
            final SharedPreferences.Editor edit = preferences.edit();
            edit.putString("IABTCF_gdprApplies", "0"); //IAB TCF: GDPR 不适用
            edit.putString("IABUSPrivacy_String", "1YNN"); //IAB US Privacy 字符串
            // commit writes synchronously, so the consent keys are stored before SmaatoSdk.init
            // runs.
            edit.commit();

            final Config config = Config.builder()
                    .setHttpsOnly(true)
                    .build();

            SmaatoSdk.init(AppInitializer.application, config, publisherId);
            SmaatoSdk.setAge(AppConfig.age);

            initialized = true;
        } catch (Exception e) {
            DLog.e(e);
        }
    }

}
