/*
 * Shows the player's own name, record and health bar, and signals low health and death. setHp
 * pushes the value into lifeProgressView and flips lowHp only when the one-third mark is crossed,
 * so stateListener hears each change once. It also starts or stops the pulse and flash animations
 * and swaps the record background to match. Call setMaxHp first, because the threshold comes from
 * maxHp, which starts at 0.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.clash.drawit.R;

/**
 * 本人的角色数据
 */
public class SelfPlayerView extends RelativeLayout {
    @BindView(R.id.tv_record)
    public TextView tvRecord;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.life_progress_view)
    public LifeProgressView lifeProgressView;
    @BindView(R.id.tv_tmp_bg)
    public TextView tvTmpBg;

    public Animation hpLowAnim;
    public Animation tmpBgAnim;

    public int maxHp;
    /**
     * Last reported low state; setHp compares against it so onLowHpChanged fires only on a change.
     */
    public boolean lowHp = false;

    public SelfPlayerView(Context context) {
        this(context, null);
    }

    public SelfPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SelfPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_self_player, null);
        ButterKnife.bind(this, contentView);
        addView(contentView);
        hpLowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.hp_low_pulse);
        tmpBgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.tmp_bg_flash);
    }

    public boolean isLowHp() {
        return lowHp;
    }

    public void setHp(int hp) {
        lifeProgressView.setProgress(hp);
        // The threshold uses integer division: with maxHp 100, hp 33 counts as low and 34 does
        // not. An hp of 0 or below is never low.
        if (hp <= maxHp / 3 && hp > 0) {
            if (!lowHp) {
                lowHp = true;
                if (stateListener != null) stateListener.onLowHpChanged(true);
            }
            // Animations start only when none is attached, so repeated low values do not restart
            // them. tvTmpBg's attached animation also marks whether the low background is already
            // in place.
            if (lifeProgressView.getAnimation() == null) lifeProgressView.startAnimation(hpLowAnim);
            if (tvTmpBg.getAnimation() == null) {
                tvTmpBg.setVisibility(VISIBLE);
                tvTmpBg.startAnimation(tmpBgAnim);
                tvRecord.setBackgroundResource(R.drawable.record_low_bg);
            }
        } else {
            if (lowHp) {
                lowHp = false;
                if (stateListener != null) stateListener.onLowHpChanged(false);
            }
            if (lifeProgressView.getAnimation() != null) lifeProgressView.clearAnimation();
            if (tvTmpBg.getAnimation() != null) {
                tvTmpBg.setVisibility(GONE);
                tvTmpBg.clearAnimation();
                tvRecord.setBackgroundResource(R.drawable.record_normal_bg);
            }
        }
        // Fires on every call with hp at or below 0, after any low-hp state has been cleared
        // above.
        if (hp <= 0 && stateListener != null) stateListener.onDead();
    }

    public OnSelfStateListener stateListener;

    public void setOnSelfStateListener(OnSelfStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setMaxHp(int maxHp) {
        this.maxHp = maxHp;
        lifeProgressView.setMaxNum(maxHp);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setNameTextColor(int color) {
        tvName.setTextColor(color);
    }

    public void setRecord(int record) {
        tvRecord.setText(record + "");
    }

    public interface OnSelfStateListener {
        void onLowHpChanged(boolean isLow);

        void onDead();
    }
}
