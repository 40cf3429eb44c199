/*
 * Throttles banner loading to at most one load per intervalSeconds through a shared singleton.
 * loadBannerDelayed either loads at once or posts the load to the main looper for the remaining
 * time, setting loading so that further requests are dropped until the posted load runs.
 * loadBanner records the time, clears the flag and reports the load through sendBannerAdLoadFailed
 * on the layout.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class BannerLoader {

    public long lastLoadTime = 0;// 记录上次加载时间
    public int intervalSeconds;// 加载间隔
    public boolean loading = false;// 防止重复加载

    public static BannerLoader instance;

    public static synchronized BannerLoader getInstance() {
        if (instance == null) {
            instance = new BannerLoader();
        }

        return instance;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    /**
     * With a 30-second interval and the last load 10 seconds ago, the load is posted 20 seconds
     * later. The immediate path does not set loading.
     */
    public void loadBannerDelayed(final IronSourceBannerLayout layout, final IronSourceError listener) {
        synchronized (this) {
            if (loading) {
                return;
            }

            long now = System.currentTimeMillis();
            long diffDuration = now - lastLoadTime;
            int intervalMillis = intervalSeconds * 1000;
            if (diffDuration > intervalMillis) {
                loadBanner(layout, listener);
            } else {
                loading = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner(layout, listener);
                    }
                }, intervalMillis - diffDuration);
            }
        }
    }

    /**
     * With a null layout nothing changes, so a flag set by a delayed request stays true.
     */
    public final void loadBanner(IronSourceBannerLayout layout, IronSourceError listener) {
        if (layout != null) {
            lastLoadTime = System.currentTimeMillis();
            loading = false;
            layout.sendBannerAdLoadFailed(listener);
        }
    }

    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }
}
