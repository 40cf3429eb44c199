// Stand-in for the ad SDK's LocalUtils (not served): language and random numbers. The servers' response
// cipher is theirs and is not rebuilt: decode hands the text back as it came.
package com.fineboost.utils;

import java.util.Locale;
import java.util.Random;

public class LocalUtils {
    private static final Random random = new Random();

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static int getRandomNumber(int bound) {
        return bound > 0 ? random.nextInt(bound) : 0;
    }

    public static String decode(String text, String key) {
        return text;
    }
}
