// Stand-in for the ad SDK's own InterstitialAd (not served): it hands on to the SDK's own classes. A load is
// ready when CampaignManager holds an interstitial campaign; a show starts the AdInterstitialPresenter page in
// the ad activity and tells the listener what the page's broadcasts report.
package com.yifants.adboost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import unnamed.AdActivity;
import unnamed.AdFactory;
import unnamed.AdInterstitialPresenter;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private InterstitialAdListener adListener;
    private boolean ready;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = AdFactory.hasAd("interstitial", null);
                if (adListener == null) {
                    return;
                }
                if (ready) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailed("no fill");
                }
            }
        });
    }

    public void show() {
        ready = false;
        String id = UUID.randomUUID().toString();
        final String prefix = context.getPackageName() + ".interstitial.";
        final String displayed = prefix + "displayed:" + id, clicked = prefix + "clicked:" + id, dismissed = prefix + "dismissed:" + id;
        IntentFilter filter = new IntentFilter(displayed);
        filter.addAction(clicked);
        filter.addAction(dismissed);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (adListener == null) {
                    return;
                }
                if (displayed.equals(intent.getAction())) {
                    adListener.onAdShow();
                } else if (clicked.equals(intent.getAction())) {
                    adListener.onAdClicked();
                } else {
                    context.getApplicationContext().unregisterReceiver(this);
                    adListener.onAdClosed();
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
        Intent intent = new Intent(context, AdActivity.class)
                .putExtra(AdActivity.EXTRA_PAGE_CLASS, AdInterstitialPresenter.class.getName())
                .putExtra("unique_id", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
