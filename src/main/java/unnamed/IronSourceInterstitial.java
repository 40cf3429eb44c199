package unnamed;

import com.ironsource.mediationsdk.IronSource;

/**
 * ironSource demand-only interstitial; adId is "appKey_instanceId". Its events arrive through
 * IronSourceHelper's interstitial listener, which updates this adapter.
 */
public class IronSourceInterstitial extends AdControllerBase {
    @Override
    public String getProvider() {
        return "ironsrc";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        adSettings.onAdStartLoad(adInfo);
        IronSource.loadISDemandOnlyInterstitial(GdprManager.currentActivity, IronSourceHelper.parseInstanceId(adInfo.adId));
    }

    @Override
    public void show(String page) {
        super.show(page);
        IronSource.showISDemandOnlyInterstitial(IronSourceHelper.parseInstanceId(adInfo.adId));
    }
}
