package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide SDK settings: what AppInitializer reads at start, what the app config
 * (AdConfigManager2) and the age and consent answers fill in, and the URLs built from them.
 */
public final class AppConfig {
    // start-up (AppInitializer)
    public static String appKey;
    public static String serverDomain;
    public static String cacheDir;
    public static long startTime;
    public static List<String> installedPackages;
    // device and user
    public static String deviceId;
    public static String language;
    public static String countryCode;
    public static String ip;
    public static String ipFeature;
    public static long totalMemory;
    public static int age;
    public static String ages;
    public static String sex;
    public static int level;
    public static String from;
    public static String channel;
    public static String channelAdNets;
    public static HashMap<String, String> adjustChannels;
    public static String tags;
    public static String categoryTags;
    public static String categories;
    // consent
    public static int isEu;
    public static boolean confirmGdpr;
    public static boolean agreePolicy;
    public static int agreeChildren;
    public static boolean gdprEnabled;
    public static boolean gdprAutoConfirm;
    public static boolean showAgePolicy;
    // app config
    public static boolean configLoaded;
    public static String pid;
    public static String gid;
    public static String appId;
    public static String pubId;
    public static String pubAccount;
    public static String accountToken;
    public static String category;
    public static String appFeature;
    public static String iconUrl;
    public static String serversUrl;
    public static String mediationUrls;
    public static String lastAppVersion;
    public static long firstStartTime;
    public static int pushUpdateInterval;
    public static int startUpdateInterval;
    public static int resumeUpdateInterval;
    public static int sysLogCtrl;
    public static String adjustPurchaseToken;
    public static String adjustSkuToken;
    public static List<BaseAdProvider> adRules;
    public static Map<String, AppInfoEntry> appInfoMap;
    public static AliyunLogConfig aliyunLogConfig;

    /**
     * Epoch seconds, as the config servers take them.
     */
    public static long timestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * A path that is already a URL is kept; any other is taken relative to host.
     */
    public static String resolveUrl(String host, String path) {
        return path == null || path.startsWith("http") ? path : "https://" + host + "/" + path;
    }

    /**
     * Entries are "host/path:weight", with $DM$ standing for the server domain.
     */
    public static void setMediationUrls(String urls) {
        mediationUrls = urls.replace("$DM$", serverDomain);
    }

    public static String buildConfigUrl(String host, String appKey, String deviceId, String language) {
        return "https://" + host + "/v1/config/" + appKey + "?did=" + deviceId + "&lang=" + language + "&t=" + timestamp();
    }

    public static String buildAppInfoUrl(String host, String appKey, String deviceId, String language) {
        return "https://" + host + "/v1/appinfo/" + appKey + "?did=" + deviceId + "&lang=" + language + "&t=" + timestamp();
    }
}
