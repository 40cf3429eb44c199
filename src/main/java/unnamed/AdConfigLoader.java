/*
 * Parses synchronously on the caller's thread and answers the callback once, with onFailure on any
 * exception while reading.
 */
package unnamed;

import com.evnelia.clash.drawit.model.bean.AdMob;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the app's ad switches (an AdMob bean) from the "admob" value of the SDK's app config.
 */
public class AdConfigLoader {
    public static final AdConfigLoader instance = new AdConfigLoader();

    public static AdConfigLoader getInstance() {
        return instance;
    }

    /**
     * A missing or malformed value fails.
     */
    public void loadAdConfig(AdConfigCallback callback) {
        AdMob adMob;
        try {
            JSONObject json = new JSONObject(GdprManager.getConfig("admob"));
            ArrayList<String> blocked = new ArrayList<String>();
            // The blocked version list is optional; when it is absent the list stays empty.
            JSONArray versions = json.optJSONArray("block_ad_version_name");
            for (int i = 0; versions != null && i < versions.length(); i++) {
                blocked.add(versions.getString(i));
            }
            // The three switches and two offset times are required, since getBoolean and getLong
            // throw when a key is absent. A missing type reads as 0.
            adMob = new AdMob(json.getBoolean("show_banner"), json.getBoolean("show_insert_ad"), json.getBoolean("show_rewarded_ad"),
                    json.getLong("insert_ad_offset_time"), json.getLong("rewarded_ad_offset_time"), blocked, json.optInt("type"));
        } catch (Exception e) {
            callback.onFailure();
            return;
        }
        // This runs outside the try, so an exception thrown by onSuccess is not also reported as
        // onFailure.
        callback.onSuccess(adMob);
    }
}
