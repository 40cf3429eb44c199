// Stand-in for the ad SDK's JsonUtils (not served): an object's public fields as JSON text.
package com.fineboost.utils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JsonUtils {
    public static String toJSON(Object object) {
        JSONObject json = new JSONObject();
        if (object != null) {
            for (Field field : object.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    json.put(field.getName(), JSONObject.wrap(field.get(object)));
                } catch (Exception e) {
                    DLog.e(e);
                }
            }
        }
        return json.toString();
    }
}
