package unnamed;

import android.provider.Settings;

public class DeviceInfoUtil {
    /**
     * The Android id of the device, or null when it cannot be read.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppInitializer.application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True when the app was installed by a store whose installer package contains market, e.g.
     * "vending" for Google Play.
     */
    public static boolean matchesMarket(String market) {
        String installer = AppInitializer.application.getPackageManager().getInstallerPackageName(AppInitializer.application.getPackageName());
        return installer != null && installer.contains(market);
    }
}
