/*
 * Shows a five-second countdown as a number in tvTime and a ring in ringView, and reports when it
 * runs out. start builds a CountDownHelper on first use and starts it; the helper calls back
 * onTick and onFinish on this view. onFinish then tells timeEndListener. Detaching cancels and
 * discards the helper, so a later start begins with a new one.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.clash.drawit.R;

import unnamed.CountDownHelper;

/**
 * 复活时的倒计时以及进度条
 */
public class ReliveCountDownTimer extends FrameLayout implements CountDownHelper.OnTimeListener {
    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.ring_view)
    public RingView ringView;

    public CountDownHelper countDownTimer;

    public OnTimeEndListener timeEndListener;

    public ReliveCountDownTimer(Context context) {
        this(context, null);
    }

    public ReliveCountDownTimer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReliveCountDownTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_relive_timer, null);
        ButterKnife.bind(this, contentView);
        addView(contentView);
        tvTime.setShadowLayer(getResources().getDimension(R.dimen.shadow_radius), getResources().getDimension(R.dimen.shadow_dx), getResources().getDimension(R.dimen.shadow_dy), getResources().getColor(R.color.text_shadow));
    }

    @Override
    public void onFinish() {
        tvTime.setText("0");
        ringView.setProgress(0);
        if (timeEndListener != null) timeEndListener.onTimeEnd();
    }

    @Override
    public void onTick(long timeLeft) {
        // Shows whole seconds rounded up: a timeLeft of 4999 gives 5, 1000 gives 2 and 999 gives
        // 1.
        tvTime.setText((timeLeft / 1000 + 1) + "");
        // Multiplying by 1.0f forces float division. RingView turns the remaining fraction into an
        // arc that grows as the fraction shrinks, so 0.25 left draws 270 degrees.
        ringView.setProgress(timeLeft * 1.0f / countDownTimer.getDuration());
    }

    public void start() {
        // The helper is configured only once, with an interval of 10 and a duration of 5000, so
        // calling start after pause reuses the same helper object.
        if (countDownTimer == null) {
            countDownTimer = new CountDownHelper();
            countDownTimer.setInterval(10);
            countDownTimer.setOnTimeListener(this);
            countDownTimer.setDuration(5000);
        }
        countDownTimer.start();
    }

    public void pause() {
        if (countDownTimer != null) countDownTimer.pause();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setOnTimeEndListener(OnTimeEndListener timeEndListener) {
        this.timeEndListener = timeEndListener;
    }

    public interface OnTimeEndListener {
        void onTimeEnd();
    }
}
