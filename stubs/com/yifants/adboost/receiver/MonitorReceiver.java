// Stand-in for the ad SDK's MonitorReceiver (not served): a tapped promotion notification opens the
// promoted ad's link, or its store page when it has none.
package com.yifants.adboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fineboost.utils.DLog;

import org.json.JSONObject;

public class MonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject ad = new JSONObject(intent.getStringExtra("selfAdData"));
            String link = ad.optString("adLink");
            if (TextUtils.isEmpty(link)) {
                link = "market://details?id=" + ad.optString("packageName");
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            DLog.e("open promoted ad failed", e);
        }
    }
}
