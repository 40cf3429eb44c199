/*
 * Shows one promoted app as a floating card. setAd fills in the name, fades the card in and loads
 * the icon from Firebase Storage. A tap on the click button logs an event and asks AdManager2 to
 * open the ad's package. clickAd always acts on the ad set last, and hide collapses the card until
 * the next setAd.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ad.manager.model.bean.Ad;
import com.evnelia.clash.drawit.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdManager2;
import unnamed.GlideManagers;
import unnamed.SoundManager;
import unnamed.TimerHelper;

public class FloatingAdView extends RelativeLayout {
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * Set only by setAd; while it is still null, clickAd does nothing.
     */
    public Ad ad;
    /**
     * Loaded on the first playFadeIn and reused for every later fade-in.
     */
    public Animation animation;

    public FloatingAdView(Context context) {
        this(context, null);
    }

    public FloatingAdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FloatingAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        // Inflated without a parent, so the layout root is added below as a child of this view
        // with default parameters; ButterKnife binds ivAd, tvName and the click button from it
        // first.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_floating_ad, null);
        ButterKnife.bind(this, v);
        addView(v);
    }

    public final void playFadeIn() {
        if (animation == null)
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_scale);
        this.startAnimation(animation);
    }

    public void hide() {
        // Stops a fade-in still in progress before the card collapses; setAd makes it visible
        // again.
        clearAnimation();
        this.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_click_ad)
    public void clickAd() {
        if (ad == null) {
            return;
        }
        // Sound, vibration, logging and the open call run in this order on each tap. The event
        // label is "packageName:" followed by the ad's package name.
        SoundManager.getInstance().playEffect(R.raw.fav_click);
        TimerHelper.getInstance().vibrate(20L);
        MobclickAgent.onEvent(getContext(), "fav_click_ad", "packageName:" + ad.getPackageName());
        AdManager2.getInstance().openApp(ad.getPackageName());
    }

    public void setAd(Ad ad) {
        // Logged before anything else, so every call records a show event, even when the same ad
        // is set twice.
        MobclickAgent.onEvent(getContext(), "fav_show_ad", "packageName:" + ad.getPackageName());
        this.ad = ad;
        tvName.setText(ad.getName());
        // Clearing first restarts the fade-in from its beginning when a new ad replaces one that
        // is still animating. VISIBLE undoes an earlier hide.
        clearAnimation();
        setVisibility(VISIBLE);
        playFadeIn();
        // The ad's icon path is resolved under the root of the storage bucket named by AdManager2.
        // The reference is then handed to GlideManagers to load into ivAd.
        StorageReference reference = FirebaseStorage.getInstance(AdManager2.getInstance().getStorageBucket()).getReference().child(ad.getIcon());
        GlideManagers.with(this)
                .load(reference)
                .into(ivAd);
    }
}
