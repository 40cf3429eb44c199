package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evnelia.clash.drawit.base.MyApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

/**
 * The player's saved data, all in the "config" preferences.
 */
public class DataManager {
    public static DataManager instance;
    public SharedPreferences prefs;

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
            instance.prefs = MyApp.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * A new player is "Player" with 0 coins, full lives (20) and the free role 1001.
     */
    public LifeData getLifeData() {
        LifeData data = new LifeData();
        data.setName(prefs.getString("name", "Player"));
        data.setCoins(prefs.getInt("coins", 0));
        data.setLives(prefs.getInt("lives", 20));
        data.setRoleId(prefs.getInt("role_id", RoleRegistry.getInstance().getDefaultRoleId()));
        data.setVip(prefs.getBoolean("vip", false));
        data.setDailyRewardEnabled(prefs.getBoolean("daily_reward", true));
        return data;
    }

    public void saveLifeData(LifeData data) {
        prefs.edit().putString("name", data.getName()).putInt("coins", data.getCoins()).putInt("lives", data.getLives())
                .putInt("role_id", data.getRoleId()).putBoolean("vip", data.isVip())
                .putBoolean("daily_reward", data.isDailyRewardEnabled()).commit();
    }

    public void addCoins(int count) {
        LifeData data = getLifeData();
        data.setCoins(data.getCoins() + count);
        saveLifeData(data);
    }

    public boolean isVip() {
        return getLifeData().isVip();
    }

    /**
     * Locked words stand out in the word grids while the word lock (remote config is_lock_word)
     * is on.
     */
    public boolean isHighlightEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_lock_word");
    }

    /**
     * The player's word list; the word work itself is DictionaryLoader's.
     */
    public List<GameRecord> getGameRecords() {
        return DictionaryLoader.getInstance().getGameRecords();
    }

    public List<List<WordEntry>> loadWords(int sets, boolean lockWord) {
        return DictionaryLoader.getInstance().loadWords(sets, lockWord);
    }

    public void markWordUsed(GameRecord record) {
        DictionaryLoader.getInstance().markWordUsed(record);
    }

    public void saveDrawing(GameRecord record, long time, Bitmap bitmap, String json) {
        DictionaryLoader.getInstance().saveDrawing(record, time, bitmap, json);
    }

    public void finishWord(GameRecord record) {
        DictionaryLoader.getInstance().finishWord(record);
    }

    /**
     * Ids of the roles bought, the free role 1001 included.
     */
    public String[] getOwnedRoleIds() {
        return TextUtils.split(prefs.getString("owned_roles", String.valueOf(RoleRegistry.getInstance().getDefaultRoleId())), ",");
    }

    /**
     * Adds the role to the owned ones and stores coins as the balance left after paying.
     */
    public void purchaseRole(long roleId, int coins) {
        prefs.edit().putString("owned_roles", TextUtils.join(",", getOwnedRoleIds()) + "," + roleId).commit();
        LifeData data = getLifeData();
        data.setCoins(coins);
        saveLifeData(data);
    }
}
