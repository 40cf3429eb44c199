/*
 * Prepares process-wide state at startup and publishes it through static fields and AppConfig: the
 * shared cache, a launch counter, the app key, the chosen server domain, crash reporting and the
 * image cache directory. The static application field must be assigned before initialize runs,
 * because initialize reads it throughout. getServerDomain also needs the cache that initialize
 * creates. In a process whose name differs from the package name, initialize stops right after
 * creating the cache.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.fineboost.core.plugin.BaseApplication;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.CacheUtils;
import com.fineboost.utils.CrashUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.FileUtils;
import com.fineboost.utils.ImgLoader;
import com.fineboost.utils.LocalUtils;
import com.fineboost.utils.SystemUtils;

import java.io.File;

public final class AppInitializer {

    public static AppInitializer instance;
    public static BaseApplication application;
    public static CacheUtils cache;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    // 按权重随机选取下标
    public final int pickWeightedIndex(int[] integers) {
        // Picks an index by running sum: an entry wins when the random target is at most the total
        // of the weights up to and including it. With weights 3,0,5, a target of 2 gives index 0
        // and a target of 4 gives index 2. A target above the total yields -1.
        int totalSum = 0;
        for (int weight : integers) {
            totalSum += weight;
        }

        int target = LocalUtils.getRandomNumber(totalSum);

        int sum = 0;
        for (int i = 0; i < integers.length; i++) {
            sum += integers[i];
            if (target <= sum) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when nothing is cached. A single entry is returned exactly as stored, without
     * splitting off a weight; only lists with several comma-separated entries are parsed.
     */
    public final String getServerDomain() {
        String domain = cache.getString("server_domain");

        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        String[] domains = domain.split(",");

        // 多个域名时格式为 domain|weight, 按权重选取
        if (domains.length != 1) {
            int[] weights = new int[domains.length];
            String[] urls = new String[domains.length];

            // For "a.example|3,b.example|1" this yields urls a.example and b.example with weights
            // 3 and 1. An entry that fails to parse gets weight 0, and the error is logged.
            for (int i = 0; i < domains.length; i++) {
                int index = domains[i].indexOf("|");

                try {
                    urls[i] = domains[i].substring(0, index);
                    weights[i] = Integer.parseInt(domains[i].substring(index + 1));
                } catch (Exception e) {
                    weights[i] = 0;
                    DLog.e("get domain error", e);
                }
            }

            int result = pickWeightedIndex(weights);
            // -1 means no entry was chosen, so the built-in default domain is used.
            if (result != -1) {
                domain = urls[result];
            } else {
                domain = "default-domain.example";
            }
        }

        if (DLog.isDebug()) {
            DLog.d("app domain==>" + domain);
        }
        return domain;
    }


    /**
     * Builds the directory path under the application cache directory, creates it, and gives the
     * same path to the image loader so both use one location.
     */
    public final void initCacheDir() {
        AppConfig.cacheDir = application.getCacheDir().getPath() + File.separator +
                FileUtils.getSpecialPath() + File.separator;
        FileUtils.makeDirs(AppConfig.cacheDir);
        ImgLoader.getInstance().setCacheDir(AppConfig.cacheDir);
    }


    public void initialize() {
        DLog.setFlag("SDK_9999");
        DLog.setSdkSode(9999);
        DLog.setDebug(AppUtils.getMetaDataInDeubg(application, "APP_DEBUG"));
        if (DLog.isDebug()) {
            DLog.d("AppStart", "initialize", null, null, null, "init SharedPrefrence！");
        }
        // The cache is created before the main-process check, so secondary processes still get it.
        cache = CacheUtils.get(application);
        if (!getInstance().isMainProcess(application)) {
            if (DLog.isDebug()) {
                DLog.d("AppStart", "initialize", null, null, null, "is not MainProcess, return！");
            }
            return;
        }
        // Launch counter: a read of -1 is stored as 0, and any other value is incremented and
        // written back, giving 0, 1, 2 over successive launches.
        int firstRunApp = cache.getInt("first_run_app");
        if (firstRunApp == -1) {
            cache.putInt("first_run_app", 0);
        } else {
            firstRunApp++;
            cache.putInt("first_run_app", firstRunApp);
        }
        if (DLog.isDebug()) {
            DLog.d("AppStart", "initialize", null, null, null, "Application startup times : " + firstRunApp);
        }
        AppConfig.startTime = System.currentTimeMillis();
        // The installed package list is fetched on a separate thread, so
        // AppConfig.installedPackages may still be unset when initialize returns.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (DLog.isDebug()) {
                    DLog.d("AppStart", "initialize", null, null, null, "Get the list of applications and network status of the phone installation");
                }
                AppConfig.installedPackages = SystemUtils.getInstalledPackages(application);
            }
        }).start();
        AppConfig.appKey = AppUtils.getMetaDataInApp(application, "APP_KEY");
        if (DLog.isDebug()) {
            DLog.d("AppStart", "initialize", null, null, null, "APP_KEY = " + AppConfig.appKey);
        }
        AppConfig.serverDomain = getServerDomain();

        // An empty or missing cached domain falls back to the same default used when no weighted
        // entry is picked.
        if (TextUtils.isEmpty(AppConfig.serverDomain)) {
            AppConfig.serverDomain = "default-domain.example";
        }
        initCrashReport();
        initCacheDir();
    }

    /**
     * Finds the running-process entry whose pid matches this process and compares its name with
     * the package name. Any exception, including one from a null process list, is logged and the
     * result is false.
     */
    public boolean isMainProcess(Context context) {

        String currentProcName = null;
        try {
            //根据进程的信息获取当前进程的名字
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
                if (procInfo.pid == android.os.Process.myPid()) {
                    currentProcName = procInfo.processName;
                    break;
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }

        //返回true，说明当前进程是主进程
        if (currentProcName != null && currentProcName.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    public final void initCrashReport() {
        CrashUtils.getInstance().init(application);
    }
}
