/*
 * Decides whether the privacy-policy prompt is needed, reading the stored region flag once into a
 * static cache.
 */
package unnamed;

//欧盟地区是否需要显示隐私政策
public class ConsentRegion {
    public static int cachedEuState = -1;

    public static boolean needsConsent() {
        if (cachedEuState == -1) {
            cachedEuState = AppInitializer.cache.getInt("is_eu");
        }
        switch (cachedEuState) {
            case 0:
                return false;
            case 1:
                // For flag 1, the in-memory agreePolicy wins once AppConfig.isEu is no longer -1.
                return AppConfig.isEu != -1 ? !AppConfig.agreePolicy : !AppInitializer.cache.getBoolean("agree_policy");
            default:
                return true;
        }
    }
}
