/*
 * Collects the values an app reports about itself: name, package, version, a fixed SDK version
 * "9999" and API version "v3", an app key, a channel, a promotion id and a device-bound sign. The
 * constructor fills the fixed values and then calls refreshParams, which can be called again later
 * to fill in whatever is still empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fineboost.utils.AppUtils;
import com.fineboost.utils.CacheUtils;

public class AppInfo {
    public String packageName;            //包名
    public String sign;                    //hash(设备id + pid)
    public String appName;                //app 名称
    public String appKey;                 //auth 唯一码
    public String pid;                    //推广id
    public String channel;               //渠道
    public String versionName;            //版本号
    public String sdkVersion;             //sdk 版本号
    public String apiVersion;             //api 版本号

    /**
     * A null context leaves every field null and skips refreshParams. The app key is taken from
     * AppConfig first, then from the APP_KEY manifest meta-data of AppInitializer.application, and
     * becomes an empty string if both are empty.
     */
    public AppInfo(Context context) {

        if (context == null) {
            return;
        }
        appName = AppUtils.getAppName(context);
        packageName = AppUtils.getPackageName(context);
        appKey = TextUtils.isEmpty(AppConfig.appKey) ? AppUtils.getMetaDataInApp(AppInitializer.application, "APP_KEY") : AppConfig.appKey;
        appKey = TextUtils.isEmpty(appKey) ? "" : appKey;
        versionName = AppUtils.getVersionName(context);
        sdkVersion = String.valueOf(9999);
        apiVersion = "v3";

        refreshParams();
    }

    public void refreshParams() {
        if (TextUtils.isEmpty(appKey)) {
            appKey = AppUtils.getMetaDataInApp(AppInitializer.application, "APP_KEY");
        }
        // Once channel is non-empty, later calls stop here, so pid and sign no longer change.
        // While AppConfig.channel is empty, every call recomputes them.
        if (!TextUtils.isEmpty(channel)) {
            return;
        }
        channel = AppConfig.channel;
        pid = AppConfig.pid;
        if (!TextUtils.isEmpty(pid)) {
            sign = HashUtil.hash(DeviceInfoUtil.getDeviceId() + pid);
            return;
        }
        // Without a pid in AppConfig, the cached "_pid" is used, or "0" if none is cached. A
        // device id "abc" with pid "0" gives hash("abc0"), since the two parts are joined with no
        // separator.
        CacheUtils cache = AppInitializer.cache;
        if (cache != null) {
            pid = cache.getString("_pid");
        }
        if (TextUtils.isEmpty(pid)) {
            pid = "0";
        }
        sign = HashUtil.hash(DeviceInfoUtil.getDeviceId() + pid);
    }


}
