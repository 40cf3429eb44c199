/*
 * Decides whether an ad network may serve an ad type at a placement by checking it against the
 * networks that AdConfigService collects from its closeShowRules.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 用于判断某个广告在某个Placement下是否可以在某个广告源（Ad Network）展示。目前是基于closeShowRule的逻辑来判断。
 */
public class AdGate {

    public AdGate() {
    }

    public static AdGate getInstance() {
        return AdGate.SingletonHolder.get();
    }

    public static class SingletonHolder {
        public static final AdGate instance = new AdGate();
        public static AdGate get() {
            return instance;
        }
    }

    public boolean isAllowed(String adType, String placement, String adNetwork){
        ArrayList<String> ads = AdConfigService.getInstance().collectAdNets(
                AdConfigService.getInstance().closeShowRules, adType, placement);
        // With no collected networks everything is allowed; with ["admob"] collected, "admob" gets
        // false and any other network true.
        if(ads == null || ads.isEmpty()) return true;
        if(ads.contains(adNetwork)) return false;
        return true;
    }

}
