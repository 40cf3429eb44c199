// Stand-in for the ad SDK's MiscUtils (not served).
package com.fineboost.utils;

public class MiscUtils {
    public static String getStringFieldValue(String className, String fieldName) {
        try {
            return (String) Class.forName(className).getField(fieldName).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
