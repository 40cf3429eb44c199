// Stand-in for the ad SDK's FileUtils (not served).
package com.fineboost.utils;

import java.io.File;

public class FileUtils {
    public static String getSpecialPath() {
        return "ad_cache";
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
