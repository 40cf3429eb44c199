/*
 * Draws a row of life markers. setMaxNum builds one equally wide marker per life, all active, and
 * setProgress then marks the first ones active and the rest inactive. Both drawables come from XML
 * attributes that have built-in defaults.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.clash.drawit.R;

public class LifeProgressView extends RelativeLayout {
    @BindView(R.id.ll_progress)
    public LinearLayout llProgress;

    /**
     * Drawable resource ids read once in readAttributes. When an attribute is absent,
     * life_circle_inactive and life_circle_active are used.
     */
    public int inactiveResId;
    public int activeResId;

    public LifeProgressView(Context context) {
        this(context, null);
    }

    public LifeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LifeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }


    public final void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_life_progress, null);
        ButterKnife.bind(this, v);
        addView(v);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LifeProgressView);
        inactiveResId = typedArray.getResourceId(0, R.drawable.life_circle_inactive);
        activeResId = typedArray.getResourceId(1, R.drawable.life_circle_active);
        typedArray.recycle();
    }

    public void setMaxNum(int num) {
        // An unchanged count keeps the current markers and their state. Any other count rebuilds
        // the row as all active, which drops earlier progress until setProgress is called again.
        if (llProgress.getChildCount() == num) {
            return;
        }
        llProgress.removeAllViews();
        // A count of zero or less leaves the row empty.
        for (int i = 0; i < num; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_life_progress_item, null);
            View ivItem = itemView.findViewById(R.id.iv_progress);
            ivItem.setBackgroundResource(activeResId);
            // Zero width with weight 1 splits the row evenly, so five markers each take a fifth.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            llProgress.addView(itemView, layoutParams);
        }
    }

    public void setProgress(int progress) {
        // Example: with 5 markers and progress 3, markers 0 to 2 are active and 3 to 4 inactive.
        // Progress above the count makes all markers active, and 0 or less makes all inactive.
        for (int i = 0; i < llProgress.getChildCount(); i++) {
            View view = llProgress.getChildAt(i);
            View v = view.findViewById(R.id.iv_progress);
            v.setBackgroundResource(i < progress ? activeResId : inactiveResId);
        }
    }

}
