/*
 * Holds a lottery wheel with a spin button and an optional ad label. Tapping the button only
 * notifies the listener through onSpin. startSpinAnimation runs the LotterySpinner on the wheel
 * image and forwards its result to onResult. On each spin, the spinner is told whether the ad
 * label is visible.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;

import unnamed.LotterySpinner;

public class LotteryView extends RelativeLayout {
    @BindView(R.id.iv_spinner_bg)
    public ImageView ivSpinnerBg;
    @BindView(R.id.tv_ad)
    public TextView tvAd;

    /**
     * Created once in initView with this view's context and reused for every spin.
     */
    public LotterySpinner spinner;
    /**
     * May be null, in which case both callbacks are skipped.
     */
    public SpinListener listener;


    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_lottery_view, null);
        ButterKnife.bind(this, v);
        addView(v);

        spinner = new LotterySpinner(context);
    }

    public boolean isAdVisible() {
        return tvAd.getVisibility() == VISIBLE;
    }

    public void startSpinAnimation() {
        // The callback checks the listener only when the result arrives, so a listener set or
        // removed during the spin is the one used.
        spinner.start(ivSpinnerBg, isAdVisible(), new LotterySpinner.SpinCallback() {
            @Override
            public void onResult(int i) {
                if (listener != null)
                    listener.onResult(i);
            }
        });
    }

    /**
     * Nothing in this class hides the label again, so every later spin passes true.
     */
    public void showAd() {
        tvAd.setVisibility(VISIBLE);
    }

    /**
     * This overloads View.setOnClickListener with a SpinListener parameter; it does not set a View
     * click listener.
     */
    public void setOnClickListener(SpinListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_spin)
    public void spin() {
        if (listener != null) {
            listener.onSpin();
        }
    }


    public interface SpinListener {
        void onResult(int result);

        void onSpin();
    }
}
