/*
 * Rewarded-video twin of MobvistaInterstitial. It validates adId and builds a reward handler per
 * load, and the handler itself decides readiness.
 */
package unnamed;

import com.mbridge.msdk.out.MBRewardVideoHandler;

/**
 * Mintegral rewarded video; adId is "x_placementId_unitId".
 */
public class MobvistaVideo extends BaseVideoAd {
    public MBRewardVideoHandler handler;

    @Override
    public String getProvider() {
        return "mobvista";
    }

    @Override
    public boolean isReady() {
        return handler != null && handler.isReady();
    }

    @Override
    public void loadAd() {
        // "x_111_222" gives placement "111" and unit "222". The first part is not used.
        String[] ids = adInfo.adId.split("_");
        if (!MobvistaInitializer.initialized || ids.length != 3) {
            loading = false;
            adSettings.onAdError(adInfo, "Mobvista is not initialized or the adId is not x_placementId_unitId: " + adInfo.adId, null);
            return;
        }
        // Each successful check replaces the previous handler.
        handler = new MBRewardVideoHandler(AppInitializer.application, ids[1], ids[2]);
        adSettings.onAdStartLoad(adInfo);
        handler.load();
    }

    @Override
    public void show(String page) {
        super.show(page);
        handler.show();
    }
}
