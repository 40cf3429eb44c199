/*
 * Initializes the TTAdSdk once per process, using the app id from AdConfigService, the package
 * name as the app name, and COPPA and GDPR flags derived from AppConfig.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fineboost.utils.DLog;

public class TouTiaoSdkInitializer {
    public static boolean initialized = false;
    //<16 -> coppa 一定为1
    public static int coppa=0;
    public static int gdpr=1;
    public static String getAppIdSuffix(String appId) {
        if (TextUtils.isEmpty(appId)) return null;
        String[] s = appId.split("_");
        // For "abc_def_ghi" this returns "def"; an empty id or one with no underscore gives null.
        if (s.length>=2) return s[1];
        else return null;
    }
    public static String getAppPackageName(Context context) {
        try {
            // If the lookup fails, the error is logged and null is returned.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("TouTiaoSDK_getAppName is Exception!");
        }
        return null;
    }
    public static void initTouTiaoSdk() {
        if (initialized) return;
        // coppa becomes 1 for ages under 16, and gdpr drops to 0 only when GDPR is enabled and the
        // policy was accepted; otherwise both keep their defaults.
        if (AppConfig.age<16){
            coppa=1;
        }
        if (AppConfig.gdprEnabled && AppConfig.agreePolicy){
            gdpr=0;
        }
        String pkgName = getAppPackageName(AppInitializer.application);
        String appId =AdConfigService.getInstance().toutiaoId;

        TTAdSdk.init(AppInitializer.application,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .appName(pkgName)
                        .allowShowPageWhenScreenLock(true)
                        .supportMultiProcess(false)
                        .coppa(coppa)
                        .setGDPR(gdpr)
                        .build());

        // The flag is set only after init returns, so if init throws, a later call tries again.
        initialized =true;
    }

}
