/*
 * Moves five cloud text views across the view in an endless 30-second horizontal cycle. After the
 * first layout, a one-shot listener records each cloud's phase and height ratio in a CloudItem and
 * stores the measured size. It then starts a ValueAnimator whose updates set every cloud's
 * translation from one shared progress value. pause() saves progress and cancels the animator, and
 * startAnimation() builds a new animator that continues from the saved value. Detaching from the
 * window pauses a running animation, and reattaching restarts it.
 */
package com.evnelia.clash.drawit.weights;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.clash.drawit.R;

import java.util.ArrayList;
import java.util.List;

public class CloudView extends FrameLayout {

    @BindView(R.id.tvCloud46)
    public TextView tvCloud46;

    @BindView(R.id.tvCloud46_1)
    public TextView tvCloud46_1;

    @BindView(R.id.tvCloud46_2)
    public TextView tvCloud46_2;

    @BindView(R.id.tvCloud46_3)
    public TextView tvCloud46_3;

    @BindView(R.id.tvCloud46_4)
    public TextView tvCloud46_4;

    public List<CloudItem> items;

    public int width;
    public int height;
    public ValueAnimator animator;
    /**
     * Current position in the cycle, from 0 to 1, shared by all clouds.
     */
    public float progress = 0;
    /**
     * Offset added to the animator's 0..1 value, so a restarted animator continues where pause()
     * stopped.
     */
    public float savedProgress = 0;
    /**
     * Set only when a detach interrupted a running animation, so attaching restarts the animation
     * in just that case.
     */
    private boolean resumeOnAttach;

    public CloudView(Context context) {
        this(context, null);
    }

    public CloudView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void pause() {
        if (animator != null) {
            savedProgress = progress;
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null && animator.isRunning()) {
            resumeOnAttach = true;
            pause();
        }
        super.onDetachedFromWindow();
    }

    public final void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cloud_view, null);
        // ButterKnife fills the @BindView fields from the inflated layout; they must be bound
        // before the layout listener builds the items from them.
        ButterKnife.bind(this, rootView);
        addView(rootView);
        setClipChildren(false);

        // Waits for the first layout so that getMeasuredWidth and getMeasuredHeight are non-zero.
        // The listener removes itself, so the items are built and the animation started once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                items = new ArrayList<>();
                // The first number is the cloud's phase in the cycle, and the second is its
                // vertical offset as a fraction of the view height.
                items.add(new CloudItem(tvCloud46, 0.6f, 0.167f));
                items.add(new CloudItem(tvCloud46_1, 0.76f, 0.21f));
                items.add(new CloudItem(tvCloud46_2, 0.097f, 0.37f));
                items.add(new CloudItem(tvCloud46_3, 0.027f, 0.1f));
                items.add(new CloudItem(tvCloud46_4, 0.797f, 0.58f));

                width = getMeasuredWidth();
                height = getMeasuredHeight();

                startAnimation();
            }
        });
    }

    public void startAnimation() {
        // Calls made before the first layout do nothing, since there are no items or size yet.
        if (items == null)
            return;

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(30 * 1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Wraps the sum back into 0..1: savedProgress 0.7 and value 0.5 give progress 0.2.
                if (savedProgress + value > 1) {
                    progress = savedProgress + value - 1f;
                } else {
                    progress = savedProgress + value;
                }

                for (CloudItem item : items) {
                    item.view.setTranslationY(item.yRatio * height);


                    // Translation is (xRatio - progress) wrapped into 0..1, times the view width
                    // plus the cloud width. It falls linearly to 0, then jumps back to the full
                    // distance when progress passes xRatio. For xRatio 0.6 and a combined width of
                    // 1000, progress 0.2 gives 400 and progress 0.7 gives 900.
                    if (progress >= item.xRatio) {
                        item.view.setTranslationX((1 - progress + item.xRatio) * (width + item.view.getWidth()));
                    } else {
                        item.view.setTranslationX((item.xRatio - progress) * (width + item.view.getWidth()));
                    }
                }
            }
        });
        animator.start();

    }

    /**
     * Pairs a cloud view with its fixed cycle phase and height ratio, which are set once when the
     * layout listener runs.
     */
    public class CloudItem {
        public View view;
        public float xRatio;
        public float yRatio;

        public CloudItem(View view, float xRatio, float yRatio) {
            this.view = view;
            this.xRatio = xRatio;
            this.yRatio = yRatio;
        }
    }
}
