/*
 * Reads the app's comma-separated FIREBASE_FUNCTION meta-data and walks its entries. It returns
 * early at the first realtimedb or remoteconfigs entry. A null or empty value skips the loop.
 */
package unnamed;

import android.text.TextUtils;

import com.fineboost.utils.AppUtils;

public class FirebaseFunctionChecker {
    public static void validateFirebaseFunctions() {
        String functions = AppUtils.getMetaDataInApp(AppInitializer.application, "FIREBASE_FUNCTION");
        if (!TextUtils.isEmpty(functions)) {
            for (String str : functions.split(",")) {
                if (!"google".equals(str) && !"facebook".equals(str)) {
                    if ("realtimedb".equals(str)) {
                        return;
                    }
                    if ("remoteconfigs".equals(str)) {
                        return;
                    }
                }
            }
        }
    }
}
