/*
 * Banner adapter that parses adInfo.adId into placement and unit ids, then builds and loads a
 * fresh MBBannerView. Load outcomes arrive through the BannerAdListener from createListener. That
 * listener updates ready and loading and forwards start, success, error, impression and click
 * events to adSettings. getView hands out the view and clears ready, so a loaded banner reports
 * ready only until it is first taken.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.utils.DLog;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

public class MobvistaBannerAdapter extends BaseAdBanner {
    public MBBannerView bannerView;
    public String placementId;
    public String unitId;

    public MobvistaBannerAdapter() {
    }

    @Override
    public void loadAd() {
        try {
            String adId = this.adInfo.adId;
            if (!TextUtils.isEmpty(adId)) {
                // The id must split into exactly three parts on "_"; part 0 is ignored. For
                // example "x_123_456" gives placementId "123" and unitId "456", while "123_456" is
                // rejected. An empty adId skips parsing, so the ids from an earlier load are
                // reused (null on the first).
                String[] arr = adId.split("_");
                if (arr.length != 3) {
                    DLog.e("MobvistaBanner adId is  error " + adId);
                    adSettings.onAdError(this.adInfo, "MobvistaBanner adId is error,please check your adId! " + adId, null);
                    return;
                }
                placementId = arr[1];
                unitId = arr[2];
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner BannerPlacementId： " + placementId + " BannerUnitId： " + unitId);
                }
            }
            // Loading before MobvistaInitializer has finished reports an error instead of waiting.
            if (!MobvistaInitializer.initialized) {
                ready = false;
                loading = false;
                adSettings.onAdError(this.adInfo, "MobvistaBanner Init did not get results,Please load later! " + adId, null);
                return;
            }
            initBanner();
        } catch (Exception e) {
            // An exception here is only printed and logged; adSettings receives no error callback
            // for it.
            e.printStackTrace();
            DLog.e(e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public View getView() {
        // Taking the view consumes readiness until the next successful load.
        ready = false;
        return bannerView;
    }

    /**
     * 返回Banner对象AdListener
     */
    public final BannerAdListener createListener() {
        // Each call returns a new listener; initBanner attaches one per view.
        return new BannerAdListener() {
            @Override
            public void onLoadFailed(String errorInfo) {
                if (DLog.isDebug()) {
                    DLog.e("MobvistaBanner onLoadFail(); code:  errorInfo:" + errorInfo);
                }
                ready = false;
                loading = false;
                adSettings.onAdError(adInfo, "errorInfo: " + errorInfo, null);
            }

            @Override
            public void onLoadSuccessed() {
                // ready becomes true before the load is reported, so a listener can call getView
                // straight away.
                ready = true;
                loading = false;
                adSettings.onAdLoadSucceeded(adInfo);

                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner onLoadSuccessed();");
                }
            }

            @Override
            public void onLogImpression() {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner onLogImpression();");
                }
                adSettings.onAdShow(adInfo);
            }

            @Override
            public void onClick() {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner onClick();");
                }
                adSettings.onAdClicked(adInfo);
            }

            @Override
            public void onLeaveApp() {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaBanner onLeaveApp();");
                }
            }

            @Override
            public void showFullScreen() {
            }

            @Override
            public void closeFullScreen() {
            }

            @Override
            public void onCloseBanner() {
            }
        };
    }

    public final void initBanner() {
        // The previous view is released before being replaced, so reloading does not leave the old
        // banner alive.
        if (bannerView != null) {
            bannerView.release();
        }
        bannerView = new MBBannerView(AppInitializer.application); // 创建一个Banner广告view
        // The 320x50 size is multiplied by OrientationUtils.scale; e.g. a scale of 2.0 gives
        // 640x100.
        ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams((int) (320 * OrientationUtils.scale), (int) (50 * OrientationUtils.scale));
        bannerView.setLayoutParams(rl);
        bannerView.init(new BannerSize(4, 320, 50), placementId, unitId);

        // Start-of-load is reported before the request. The listener is attached before load() so
        // that no callback from that request is missed.
        adSettings.onAdStartLoad(this.adInfo);
        bannerView.setBannerAdListener(createListener()); // 设置广告状态侦听。
        bannerView.load(); // 请求广告
    }

    @Override
    public String getProvider() {
        return "mobvista";
    }
}
