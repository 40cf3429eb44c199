/*
 * Posts local notifications driven by a server JSON config, either plain or with a large picture.
 * parsePushConfig fills the singleton's rule, time windows, delay range, text list and image list.
 * scheduleShowPush picks and pre-caches an image for the device language, then after a random
 * delay posts a big-picture notification if that image is cached by then, otherwise a plain one.
 * canShowPush decides from the app start time, last push times and push index kept in
 * AppInitializer.cache whether a push is due, and records the push whenever it answers true.
 * Without parsed texts, nothing is posted.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;
import com.fineboost.utils.NotifyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushNotifier {
    /**
     * Each notification picks one of these two system drawables at random as its small icon.
     */
    public static final int[] notificationIconIds = {android.R.drawable.star_on, android.R.drawable.ic_input_add};
    /**
     * Absolute URL of the image chosen by the latest scheduleShowPush. The delayed task reads it
     * back when it runs.
     */
    public static String currentImageUrl;
    public int pushId;
    /**
     * Chooses sound and vibration: 0 both, 1 sound only, 2 neither, 3 vibration only. Any other
     * value also gets neither.
     */
    public int pushRule;
    /**
     * Hour window "start-end" in local 24-hour time, e.g. "9-22" permits hours 9 through 21.
     */
    public String localTimeRange;
    /**
     * Comma-separated hour thresholds counted from app start, read by canShowPush, e.g. "2,6,24".
     */
    public String silenceTimeRange;
    /**
     * Delay before showing, given as "min-max" seconds.
     */
    public String delayRange;
    public List<PushInfo> pushInfos;
    public List<ImageInfo> imageInfos;
    public static final PushNotifier instance = new PushNotifier();

    public static String getCurrentImageUrl() {
        return currentImageUrl;
    }

    public class PushInfo {
        public String title;
        public String message;
    }

    public class ImageInfo {
        public String url;
        public String language;
    }

    public static void sendBigPicPush(Context context, Bitmap bitmap) {
        sendBigPicNotification(context, bitmap);
    }

    public static void sendPush(Context context) {
        sendNotification(context);
    }

    public static Bitmap getAppIconBitmap(Context context) {
        // A cached copy of the configured remote icon is preferred over the launcher icon.
        if (!TextUtils.isEmpty(AppConfig.iconUrl)) {
            Bitmap bitmap = ImgLoader.getInstance().getCache(AppConfig.iconUrl);
            if (bitmap != null) return bitmap;
        }
        ApplicationInfo applicationInfo = null;
        PackageManager pm = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        // Newer systems give an adaptive icon, not a bitmap, so the icon is drawn into one.
        Drawable icon = pm.getApplicationIcon(applicationInfo);
        // The bitmap takes the drawable's intrinsic size and is drawn to fill it.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    public static PushNotifier getInstance() {
        return instance;
    }

    public static void sendNotification(Context context) {
        // Apps without a launcher activity get no notification.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        // The extras mark the launch as coming from a push and carry the send time.
        intent.putExtra("push_intent_click", true);
        intent.putExtra("push_time", System.currentTimeMillis());
        // If the activity is already on top, it is reused instead of a new copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // PendingIntent matching ignores extras. With request code 100 and the update flag, an
        // existing PendingIntent for this launch intent has its extras replaced by these.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PushInfo pushInfo = PushNotifier.getInstance().randomPushInfo();
        // With no configured text, nothing is posted and nothing is reported.
        if (pushInfo == null) {
            DLog.d("push " + "action pushInfo is null");
            return;
        }

        int resId = notificationIconIds[(new Random()).nextInt(notificationIconIds.length)];
        String title = pushInfo.title;
        String message = pushInfo.message;

        // heads_up stays false on every path.
        boolean sound = false, vibrate = false, heads_up = false;
        int pushRule = PushNotifier.getInstance().pushRule;
        switch (pushRule) {
            case 0:
                sound = true;
                vibrate = true;
                break;
            case 1:
                sound = true;
                break;
            case 2:
                break;
            case 3:
                vibrate = true;
        }

        NotifyUtil notifyUtil = new NotifyUtil(context);
        notifyUtil.sendMessage(pendingIntent, resId, getAppIconBitmap(context), "", title,
                message, sound, vibrate, heads_up);

        DLog.d("pushEvent:11111111 ");
        // Event 1 is reported only after the notification has been posted.
        AdAnalytics.reportPushEvent(1);
    }

    /**
     * Follows the same steps as sendNotification and adds bigPic as the expanded image.
     */
    public static void sendBigPicNotification(Context context, Bitmap bigPic) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.putExtra("push_intent_click", true);
        intent.putExtra("push_time", System.currentTimeMillis());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PushInfo pushInfo = PushNotifier.getInstance().randomPushInfo();
        if (pushInfo == null) {
            DLog.d("push action pushInfo is null");
            return;
        }

        int resId = notificationIconIds[(new Random()).nextInt(notificationIconIds.length)];
        String title = pushInfo.title;
        String message = pushInfo.message;

        boolean sound = false, vibrate = false, heads_up = false;
        int pushRule = PushNotifier.getInstance().pushRule;
        switch (pushRule) {
            case 0:
                sound = true;
                vibrate = true;
                break;
            case 1:
                sound = true;
                break;
            case 2:
                break;
            case 3:
                vibrate = true;
        }

        NotifyUtil notifyUtil = new NotifyUtil(context);
        notifyUtil.sendMessageBigPic(pendingIntent, resId, getAppIconBitmap(context), bigPic, "",
                title, message, sound, vibrate, heads_up);

        DLog.d("pushEvent:11111111 ");
        AdAnalytics.reportPushEvent(1);
    }

    public static void scheduleShowPush(final Context context) {
        // The image is picked and caching starts now, so the download has the whole delay to
        // finish.
        currentImageUrl = getInstance().pickImageUrlForLanguage();
        if (!TextUtils.isEmpty(currentImageUrl)) {
            // The configured URL is resolved against the server domain before caching.
            currentImageUrl = AppConfig.resolveUrl(AppConfig.serverDomain, currentImageUrl);
            ImgLoader.getInstance().cacheImg(currentImageUrl);
        }
        // The delay is converted to milliseconds, e.g. 17 seconds gives 17000 ms.
        GdprManager.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The static URL is read when the task runs, so a later scheduleShowPush before
                // then changes which image is looked up.
                Bitmap bigPic = ImgLoader.getInstance().getCache(getCurrentImageUrl());
                if (bigPic != null) {
                    DLog.d("push action show image");
                    sendBigPicPush(context, bigPic);
                } else {
                    DLog.d("push action show");
                    sendPush(context);
                }
            }
        }, PushNotifier.getInstance().randomDelaySeconds() * 1000);
    }

    public final void clearPushRecords() {
        // Restarts counting from now. The -1 values make canShowPush treat the window index and
        // both push times as unused.
        AppInitializer.cache.putLong("last_app_start_time", System.currentTimeMillis());
        AppInitializer.cache.putInt("last_push_index", -1);
        AppInitializer.cache.putLong("last_push_time", -1);
        AppInitializer.cache.putLong("last_second_push_time", -1);
    }

    public final String pickImageUrlForLanguage() {
        // Returns a random URL among images tagged with the device language, falling back to those
        // tagged "en". It returns null when there is no list or no match.
        if (imageInfos == null) return null;
        List<String> urlList = new ArrayList<String>();

        // pick preferred language
        for (ImageInfo info : imageInfos) {
            if (!TextUtils.isEmpty(AppConfig.language) && AppConfig.language.equals(info.language)) {
                urlList.add(info.url);
            }
        }

        // pick 'en' if no match for preferred language
        if (urlList.size() == 0) {
            for (ImageInfo info : imageInfos) {
                if ("en".equals(info.language)) {
                    urlList.add(info.url);
                }
            }
        }

        String url = null;
        if (urlList.size() > 0) {
            url = urlList.get(new Random().nextInt(urlList.size()));
        }
        return url;
    }

    public final int randomDelaySeconds() {
        if (!TextUtils.isEmpty(delayRange)) {
            // For example, "10-20" gives 10 to 19 because nextInt excludes its bound, and "10-10"
            // gives 10. A missing value, a wrong part count, a negative min or a max below min
            // falls back to 15 to 19. Non-numeric parts throw NumberFormatException.
            String[] times = delayRange.split("-");
            if (times.length == 2) {
                int data1 = Integer.parseInt(times[0]);
                int data2 = Integer.parseInt(times[1]);
                int diffValue = data2 - data1;
                if (data1 >= 0 && diffValue >= 0) {
                    return data1 + (diffValue > 0 ? (new Random()).nextInt(diffValue) : 0);
                }
            }
        }
        //if no config
        return (new Random()).nextInt(5) + 15;
    }

    /** judge current push request is valid or not*/
    public boolean canShowPush() {
        if (AdSettings2.pushEnabled == false) {
            DLog.d("push pushEnable return false");
            return false;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int pushIndex = AppInitializer.cache.getInt("last_push_index", -1);
        long lastStartTime = AppInitializer.cache.getLong("last_app_start_time");
        long pushTime = AppInitializer.cache.getLong("last_push_time");
        long currentTime = System.currentTimeMillis();
        // minTime holds hours since the recorded app start, e.g. 90 minutes gives 1.5.
        long convertTime = currentTime - lastStartTime;
        double minTime = (double)convertTime / (1000 * 60 * 60);
        DLog.d("push lastStartTime==>" + lastStartTime + ",currentTime==>" + currentTime
                + ",minTime==>" + minTime + ",localtime==>" + localTimeRange
                + ",silencetime==>" + silenceTimeRange + ",pushIndex==>" + pushIndex);
        // Any push within 3 minutes of the last one is blocked. A stored -1 never blocks.
        if (System.currentTimeMillis() - (60 * 1000 * 3) < pushTime) {
            DLog.d("push less than 3 minutes");
            return false;
        }
        // A stored start time of -1 means no push is allowed.
        if (lastStartTime != -1) {
            if (TextUtils.isEmpty(localTimeRange)) {
                DLog.d("push localtime is null");
                return false;
            }
            String[] times = localTimeRange.split("-");
            if (times.length == 2) {
                int currentHours = cal.get(Calendar.HOUR_OF_DAY);
                int firstLocalHours = Integer.parseInt(times[0]);
                int secondLocalHours = Integer.parseInt(times[1]);
                DLog.d("push currentHours==>" + currentHours + ",firstLocalHours==>" + firstLocalHours
                        + ",secondLocalHours==>" + secondLocalHours);
                // The start hour is inclusive and the end hour exclusive.
                if (currentHours < firstLocalHours || currentHours >= secondLocalHours) {
                    DLog.d("push time ctrl");
                    return false;
                }
                // Each threshold except the last opens a one-time window from delays[i] to
                // delays[i+1] hours after start, used only if its index is above the stored one.
                // For example, with "2,6,24", index -1 and 3 hours since start, window 0 matches
                // and index 0 is stored, so the next window needs 6 to 24 hours.
                String[] delays = silenceTimeRange.split(",");
                if (delays.length > 0) {
                    pushIndex = AppInitializer.cache.getInt("last_push_index", -1);
                    for (int i = 0; i < delays.length; i++) {
                        if (i == delays.length - 1) {
                            // The last threshold repeats. It counts hours since the last such push
                            // when that push came after app start, otherwise since start. With 24,
                            // it fires again once 24 hours have passed.
                            pushTime = AppInitializer.cache.getLong("last_second_push_time");
                            if (pushTime > 0 && pushTime > lastStartTime) {
                                minTime = (double) (currentTime - pushTime)
                                        / (1000 * 60 * 60);
                            }
                            int data1 = Integer.parseInt(delays[i]);
                            DLog.d("push pushTime==>" + pushTime
                                    + ",minTime==>" + minTime + ",data1==>" + data1);
                            if (minTime >= data1) {
                                AppInitializer.cache.putInt("last_push_index", i);
                                AppInitializer.cache.putLong("last_push_time", System.currentTimeMillis());
                                AppInitializer.cache.putLong("last_second_push_time",
                                        System.currentTimeMillis());
                                DLog.d("push return true");
                                return true;
                            }

                        } else {
                            if (i > pushIndex) {
                                int data1 = Integer.parseInt(delays[i]);
                                int data2 = Integer.parseInt(delays[i + 1]);
                                DLog.d("push minTime==>" + minTime + ",data1==>" + data1 + ",data2==>" + data2);
                                if (minTime >= data1 && minTime <= data2) {
                                    AppInitializer.cache.putInt("last_push_index", i);
                                    AppInitializer.cache.putLong("last_push_time", System.currentTimeMillis());
                                    DLog.d("push return true");
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            DLog.d("push lastStartTime is null");
        }
        return false;
    }

    public void parsePushConfig(String pushConfig) {
        // Parse errors are printed and stop parsing part way, keeping the fields already set.
        String lang = AppConfig.language;
        PushNotifier manager = PushNotifier.getInstance();

        JSONObject object;
        try {
            object = new JSONObject(pushConfig);
            // base
            manager.pushId = object.optInt("id");
            int lastPushId = AppInitializer.cache.getInt("last_push_id");
            // A different id resets the schedule through clearPushRecords; a stored id of -1 does
            // not.
            if (lastPushId != -1 && lastPushId != manager.pushId) {
                clearPushRecords();
            }
            AppInitializer.cache.putInt("last_push_id", manager.pushId);

            manager.pushRule = object.optInt("rule");
            manager.localTimeRange = object.optString("localtime");
            manager.silenceTimeRange = object.optString("silencetime");
            manager.delayRange = object.optString("delay");

            JSONArray infoArray = object.optJSONArray("info");
            JSONArray imgArray = object.optJSONArray("img");

            // push info
            if (infoArray != null && infoArray.length() > 0) {
                List<PushInfo> infoList = new ArrayList<PushInfo>();
                for (int i=0; i<infoArray.length(); i++) {
                    JSONObject infoObject = infoArray.getJSONObject(i);
                    PushInfo pushInfo = new PushInfo();
                    // For language de, "title_de" and "desc_de" are preferred, otherwise plain
                    // "title" and "desc". Both keys of a pair must be in the same entry, and
                    // entries with neither pair are dropped.
                    if (infoObject.has("title_" + lang) && infoObject.has("desc_" + lang)) {
                        pushInfo.title = infoObject.optString("title_" + lang);
                        pushInfo.message = infoObject.optString("desc_" + lang);
                        infoList.add(pushInfo);
                    } else if (infoObject.has("title") && infoObject.has("desc")) {
                        pushInfo.title = infoObject.optString("title");
                        pushInfo.message = infoObject.optString("desc");
                        infoList.add(pushInfo);
                    }

                }
                pushInfos = infoList;
            }

            // image info
            if (imgArray != null && imgArray.length() > 0) {
                List<ImageInfo> imageList = new ArrayList<ImageInfo>();
                for (int i=0; i<imgArray.length(); i++) {
                    JSONObject imageObject = imgArray.getJSONObject(i);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.url = imageObject.optString("imgurl");
                    imageInfo.language = imageObject.optString("language");
                    // resolution and type are read but not kept.
                    imageObject.optString("resolution");
                    imageObject.optString("type");
                    imageList.add(imageInfo);
                }
                imageInfos = imageList;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PushInfo randomPushInfo() {
        // Returns a uniformly random entry, or null when no texts are configured.
        if (pushInfos == null || pushInfos.size() <= 0) return null;
        int index = (new Random()).nextInt(pushInfos.size());
        return pushInfos.get(index);
    }
}
