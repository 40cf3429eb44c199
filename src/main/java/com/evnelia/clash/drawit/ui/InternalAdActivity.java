/*
 * Shows a full-screen promotion for another app, built entirely from Intent extras: an icon
 * fetched from Firebase Storage, a name, a description and an optional countdown. While the
 * countdown runs, the close button is hidden. initData first reads the extras into fields and
 * reports a page-view event. It then loads the icon, binds the text and starts the countdown, in
 * that order, and each of those steps reads the fields just set. Closing notifies AdController and
 * finishes the activity, while the install button reports a second event and opens the Play Store
 * for the promoted package.
 */
package com.evnelia.clash.drawit.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.base.BaseMvpActivity;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdController;
import unnamed.AdManager2;
import unnamed.BasePresenter;
import unnamed.DebugLog;
import unnamed.GlideManagers;
import unnamed.InternalAdPresenter;
import unnamed.MiscUtils2;

public class InternalAdActivity extends BaseMvpActivity<BasePresenter> {

    /**
     * Countdown length in seconds from the "time" extra; zero or less skips the countdown and
     * shows the close button at once.
     */
    public int adTimeSeconds;

    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    @BindView(R.id.bt_close)
    public Button btClose;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    public CountDownTimer countDownTimer;
    public String packageName;
    public String adName;
    public String adDesc;
    public String iconPath;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing "time" extra gives 0, which takes the no-countdown branch in startCountdown.
        adTimeSeconds = intent.getIntExtra("time", 0);
        packageName = intent.getStringExtra("packageName");
        adName = intent.getStringExtra("name");
        adDesc = intent.getStringExtra("desc");
        iconPath = intent.getStringExtra("icon");
        DebugLog.log("time: " + adTimeSeconds + ", packageName: " + packageName);

        Map<String, String> param = new HashMap<>();
        param.put("time", adTimeSeconds + "");
        param.put("packageName", packageName);
        MiscUtils2.reportEvent(this, "showInternal_ad_page", param);


        loadIcon();
        bindText();
        startCountdown();
    }

    @Override
    public BasePresenter createPresenter() {
        return new InternalAdPresenter();
    }

    @Override
    public void onPresenterReady() {

    }

    //倒计时
    public final void startCountdown() {
        if (adTimeSeconds > 0) {
            // The close button is GONE rather than disabled, so the user has no way to close the
            // page until onFinish brings it back.
            btClose.setVisibility(View.GONE);
            tvTimer.setVisibility(View.VISIBLE);
            // Seconds become milliseconds with a one-second tick, e.g. 5 seconds gives 5000 ms and
            // roughly five ticks.
            countDownTimer = new CountDownTimer(adTimeSeconds * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Rounds the remaining time up to whole seconds: 4300 ms left gives 4300 /
                    // 1000 = 4, plus 1, shown as "5s", so the label never reads "0s" before
                    // onFinish.
                    tvTimer.setText((l / 1000 + 1) + "s");
                }

                @Override
                public void onFinish() {
                    tvTimer.setVisibility(View.GONE);
                    btClose.setVisibility(View.VISIBLE);
                }
            }.start();
        } else {
            btClose.setVisibility(View.VISIBLE);
            tvTimer.setVisibility(View.GONE);
        }
    }

    public final void loadIcon() {
        // The icon path from the extra is resolved as a child of the root of the bucket that
        // AdManager2 supplies, and the StorageReference itself is handed to GlideManagers to load
        // into ivIcon.
        FirebaseStorage storage = FirebaseStorage.getInstance(AdManager2.getInstance().getStorageBucket());
        StorageReference storageRef = storage.getReference();
        StorageReference pathReference = storageRef.child(iconPath);
        GlideManagers.with(InternalAdActivity.this)
                .load(pathReference)
                .into(ivIcon);
    }

    public final void bindText() {
        tvName.setText(adName);
        tvDesc.setText(adDesc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_internal_ad;
    }

    @OnClick(R.id.bt_close)
    public void onClose() {
        // AdController is told the internal ad is closed before the activity finishes; in this
        // class only the close button makes that call.
        AdController.getInstance().onInternalAdClosed();
        finish();
    }

    @Override
    public void onDestroy() {
        // countDownTimer stays null when no countdown was started. Cancelling it stops onTick and
        // onFinish from touching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @OnClick(R.id.bt_install)
    public void onInstall() {
        // Reports the same time and packageName pair as the page-view event, under its own event
        // name, before handing off to the Play Store.
        Map<String, String> param = new HashMap<>();
        param.put("time", adTimeSeconds + "");
        param.put("packageName", packageName);
        MiscUtils2.reportEvent(InternalAdActivity.this, "internal_ad_go_play", param);

        AdManager2.getInstance().openPlayStore(packageName);
    }
}
