/*
 * Builds a set of identical child views and plays one translate-plus-scale animation on each,
 * staggered so the children follow one another along the same path. Callers set the layout id,
 * then the count (which inflates the children), then the scale and positions, and finally call
 * startAnimations. Each child is visible only while its own animation runs. A listener hears as
 * each child finishes and again when the last one does.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.evnelia.clash.drawit.R;

/**
 * 多个子视图依次播放平移与缩放动画
 */
public class MultiAnimView extends RelativeLayout {
    /**
     * Each array must hold exactly two values, x then y, as pixel offsets from the child's own
     * position; any other length makes startAnimations do nothing.
     */
    public int[] startPos;
    public int[] endPos;
    public AnimListener animListener;
    /**
     * Default number of children; no children exist until addViews or setCount runs.
     */
    public int count = 5;
    public int duration = 200;
    /**
     * Milliseconds between the starts of neighbouring children: with 5 children, a 200 ms duration
     * and a 50 ms stagger, child 4 starts at 200 ms and ends at 400 ms.
     */
    public int staggerDelay = 50;
    public float startScale = 1;
    public float endScale = 1;

    /**
     * -1 selects the built-in card layout.
     */
    public int itemLayoutId = -1;


    public MultiAnimView(Context context) {
        this(context, null);
    }

    public MultiAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MultiAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Appends count new children without removing existing ones, and each stays hidden until its
     * animation starts.
     */
    public final void addViews() {
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(getContext()).inflate(
                    itemLayoutId == -1 ? R.layout.item_anim_card : itemLayoutId, null);
            view.setVisibility(INVISIBLE);
            addView(view);
        }
    }

    /**
     * Rebuilds the children from scratch and resets both scales to 1, so setLayoutId must come
     * before this call and setScale after it.
     */
    public MultiAnimView setCount(int count) {
        this.count = count;
        removeAllViews();
        setScale(1, 1);
        addViews();
        return this;
    }

    /**
     * Affects only children inflated later; existing children keep their layout.
     */
    public MultiAnimView setLayoutId(int layoutId) {
        itemLayoutId = layoutId;
        return this;
    }

    public MultiAnimView setPositions(int[] startPos, int[] endPos) {
        this.startPos = startPos;
        this.endPos = endPos;
        return this;
    }

    public MultiAnimView setScale(float startScale, float endScale) {
        this.startScale = startScale;
        this.endScale = endScale;
        return this;
    }

    public void startAnimations() {
        // Missing or malformed positions skip the whole run, so no child is shown and no listener
        // is called.
        if (startPos == null || endPos == null ||
                startPos.length != 2 || endPos.length != 2) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            final int itemIndex = i;
            View view = getChildAt(itemIndex);

            TranslateAnimation tranAnim = new TranslateAnimation(
                    startPos[0], endPos[0], startPos[1], endPos[1]);
            // With no pivot given, each child scales about its own top-left corner.
            ScaleAnimation scaleAnim = new ScaleAnimation(startScale, endScale, startScale, endScale);

            // Delay before this child starts: child 3 with a 50 ms stagger waits 150 ms.
            int startOffset = staggerDelay * itemIndex;

            final View child = view;
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(scaleAnim);
            set.addAnimation(tranAnim);
            set.setDuration(duration);
            set.setStartOffset(startOffset);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The child is shown only once its offset has passed, so children that are
                    // still waiting stay hidden.
                    child.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    child.setVisibility(INVISIBLE);
                    if (animListener != null) {
                        // All children share one duration, so the child at index count - 1 has the
                        // largest offset and finishes last, which is why it alone triggers
                        // onAllItemsEnd.
                        animListener.onItemEnd(itemIndex, count);
                        if (itemIndex == count - 1) {
                            animListener.onAllItemsEnd();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            view.startAnimation(set);
        }
    }

    public void setOnAnimListener(AnimListener listener) {
        animListener = listener;
    }

    public interface AnimListener {
        void onItemEnd(int index, int count);

        void onAllItemsEnd();
    }
}
