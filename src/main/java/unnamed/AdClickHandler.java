package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fineboost.utils.DLog;

/**
 * Opens a clicked campaign: its link, else its app's store page. A task campaign is tracked from
 * the click on.
 */
public class AdClickHandler {
    public static void handleClick(Context context, AdData adData, String placement) {
        if (!TextUtils.isEmpty(adData.taskType)) {
            TaskAdManager.addTaskAd(adData, placement);
        }
        String link = TextUtils.isEmpty(adData.adLink) ? "market://details?id=" + adData.packageName : adData.adLink;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            DLog.e(e);
        }
    }
}
