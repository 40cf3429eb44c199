/*
 * Decides whether a locally built push notification may be shown, then posts one from the stored
 * push ad. loadConfig fills the shared singleton's hour window, comma-separated hour thresholds,
 * alert rule and mutex flag from JSON. isPushTimeAllowed checks these against the last app start
 * time and the progress values kept in AppInitializer.cache, recording each accepted slot.
 * showPush builds a notification whose tap sends a broadcast to MonitorReceiver. Until loadConfig
 * has run, isPushTimeAllowed returns false.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;
import com.fineboost.utils.JsonUtils;
import com.fineboost.utils.NotifyUtil;
import com.yifants.adboost.R;
import com.yifants.adboost.receiver.MonitorReceiver;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class OptPushManager {
    public static final OptPushManager instance = new OptPushManager();
    public String localTime;
    public String pushTime;
    public int mutex;
    public int rule;

    public static OptPushManager getInstance() {
        return instance;
    }

    /**
     * Only the exact value 1 counts; a missing JSON key leaves 0.
     */
    public boolean isMutex() {
        DLog.d("opt push mutex = " + this.mutex);
        return (1 == this.mutex);
    }

    public boolean isPushTimeAllowed() {
        if (!AdSettings2.pushEnabled) {
            DLog.d("opt push pushEnable return false");
            return false;
        }

        if (!AdFactory.hasAd("push", null)) {
            DLog.d("opt push hasPush return false");
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // The stored index is the last threshold slot already used, with -1 meaning none. minTime
        // is the fractional number of hours since the last recorded app start.
        int pushIndex = AppInitializer.cache.getInt("last_opt_push_index", -1);
        long lastStartTime = AppInitializer.cache.getLong("last_app_start_time");
        long currentTime = System.currentTimeMillis();

        double minTime = ((currentTime - lastStartTime) / 3600000D);

        DLog.d("opt push hasPush " + "lastStartTime==>" + lastStartTime + ",currentTime==>" + currentTime + ",minTime==>" + minTime + ",localtime==>" + this.localTime + ",pushtime==>" + this.pushTime + ",pushIndex==>" + pushIndex);

        // A start time of -1 skips all checks and returns false.
        if (lastStartTime != -1) {
            if (TextUtils.isEmpty(this.localTime)) {
                DLog.d("opt push localtime is null");
                return false;
            }
            String[] splitStr = this.localTime.split("-");
            if (splitStr.length != 2) {
                DLog.d("opt push return false");
                return false;
            }
            // Field 11 is Calendar.HOUR_OF_DAY, 0 to 23. The window is half-open: with localtime
            // "9-22", hour 9 passes and hour 22 is refused.
            int currentHours = calendar.get(11);
            int firstLocalHours = Integer.parseInt(splitStr[0]);
            int secondLocalHours = Integer.parseInt(splitStr[1]);

            DLog.d("opt push currentHours==>" + currentHours + ",firstLocalHours==>" + firstLocalHours + ",secondLocalHours==>" + secondLocalHours);

            if ((currentHours < firstLocalHours) || (currentHours >= secondLocalHours)) {
                DLog.d("opt push time ctrl");
                return false;
            }

            if (TextUtils.isEmpty(this.pushTime)) {
                DLog.d("opt push time is null");
                return false;
            }

            // Entries are hour thresholds. Each non-final slot i fires once, when the elapsed
            // hours fall between entry i and entry i+1 inclusive; slots at or below the stored
            // index are skipped. A non-numeric entry throws NumberFormatException out of this
            // method.
            String[] pushTimesArr = this.pushTime.split(",");
            int pushTimesArrLength = pushTimesArr.length;

            if (pushTimesArrLength > 0) {
                for (int i = 0; i < pushTimesArrLength; i++) {
                    // The final slot has no upper bound and can repeat. Once a push from it is
                    // recorded after the last start, elapsed time is measured from that push
                    // instead. For example, with "2,6,24": 3 hours after start fires slot 0, 10
                    // hours fires slot 1, 30 hours fires slot 2, and slot 2 then needs another 24
                    // hours.
                    if (i == pushTimesArrLength - 1) {
                        long pushTime = AppInitializer.cache.getLong("last_opt_second_push_time");
                        if ((pushTime > 0L) && (pushTime > lastStartTime)) {
                            minTime = ((currentTime - pushTime) / 3600000D);
                        }

                        int data1 = Integer.parseInt(pushTimesArr[i]);
                        DLog.d("opt push pushTime==>" + pushTime + ",minTime==>" + minTime + ",data1==>" + data1);
                        if (minTime >= data1) {
                            AppInitializer.cache.putInt("last_opt_push_index", i);
                            AppInitializer.cache.putLong("last_opt_push_time", System.currentTimeMillis());
                            AppInitializer.cache.putLong("last_opt_second_push_time", System.currentTimeMillis());
                            DLog.d("opt push return true");
                            return true;
                        }
                    } else {
                        if (i <= pushIndex) {
                            continue;
                        }
                        int data1 = Integer.parseInt(pushTimesArr[i]);
                        int data2 = Integer.parseInt(pushTimesArr[(i + 1)]);
                        DLog.d("opt push minTime==>" + minTime + ",data1==>" + data1 + ",data2==>" + data2);
                        if ((minTime >= data1) && (minTime <= data2)) {
                            AppInitializer.cache.putInt("last_opt_push_index", i);
                            AppInitializer.cache.putLong("last_opt_push_time", System.currentTimeMillis());
                            DLog.d("opt push return true");
                            return true;
                        }

                    }
                }
            }
        }

        DLog.d("opt push return false");
        return false;
    }

    /**
     * Writes into the singleton rather than into this. Missing keys fall back to 0 and empty
     * strings. A JSON parse failure is logged and leaves all earlier values untouched.
     */
    public void loadConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            DLog.d("opt push data is null");
            return;
        }
        OptPushManager instance = getInstance();
        try {
            DLog.d("opt push load data");
            JSONObject object = new JSONObject(json);
            instance.rule = object.optInt("rule");
            instance.localTime = object.optString("localtime");
            instance.pushTime = object.optString("pushtime");
            instance.mutex = object.optInt("mutex");
        } catch (Exception localException) {
            DLog.e("opt push load data exception", localException);
        }
    }

    public void showPush(Context context) {
        try {
            AdData adData = AdFactory.getAd("push");
            if ((adData == null) || (context == null)) {
                DLog.d("opt push show SelfAdData or Context is null");
                return;
            }
            adData.type = "push";
            final String title = adData.title;
            final String content = adData.shortDesc;

            final Bitmap logo;
            // Uses the cached large image when present, otherwise the bundled placeholder. The
            // image URL is then overwritten with the icon URL, so both the analytics event and the
            // receiver see the icon URL.
            if (ImgLoader.getInstance().exists(adData.imageUrl)) {
                logo = ImgLoader.getInstance().getCache(adData.imageUrl);
            } else {
                logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.yifants_placeholder);
            }

            adData.imageUrl = adData.iconUrl;

            if (AdSettings2.analyticsEnabled) {
                AdAnalytics.logEvent("push", null, "show", adData);
            }

            final String pkgName = context.getPackageName();
            Intent install = new Intent(context, MonitorReceiver.class);
            install.setAction("com.android.app.START_REFERRER");
            // The whole ad is serialized to JSON in the intent extras, along with this app's
            // package name.
            install.putExtra("selfAdData", JsonUtils.toJSON(adData));
            install.putExtra("packageName", pkgName);
            int requestID = (int) System.currentTimeMillis() / 1000;
            // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with the same
            // request code. FLAG_IMMUTABLE stops the intent from being filled in by whoever sends
            // it.
            PendingIntent clickIntent = PendingIntent.getBroadcast(context, requestID, install, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            int icon = android.R.drawable.star_on;
            boolean alert = false;
            boolean vibrate = false;
            boolean sound = false;
            int rule = getInstance().rule;
            DLog.d("opt push rule==>" + rule);

            // Rule 0 gives alert and vibration, 1 gives alert only, and 3 gives vibration only.
            // Rule 2 and any other value leave both off, and sound is never enabled.
            switch (rule) {
                case 0:
                    alert = true;
                    vibrate = true;
                    break;
                case 1:
                    alert = true;
                    break;
                case 2:

                    break;
                case 3:
                    vibrate = true;
            }

            (new NotifyUtil(context)).sendMessage(clickIntent, icon, logo, "", title, content, alert, vibrate, sound);
            DLog.d("opt push show");
        } catch (Exception e) {
            // Any exception while building or posting is logged, and the notification is dropped.
            DLog.e("opt push show error", e);
        }
    }
}
