/*
 * Scatters one coloured, labelled square per GameRecord across its area. setData inflates a
 * TextView per record with a translated name and a background taken from a shuffled list of six
 * box drawables. onMeasure sizes every child as a square scaled to the child count, and onLayout
 * places them at points from PositionCalculator. The language code is read once at construction
 * from the "config" shared preferences.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelia.clash.drawit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.GameRecord;
import unnamed.PositionCalculator;
import unnamed.Translator;

public class UnlockView extends ViewGroup {
    public List<Integer> backgroundResIds = null;
    public PositionCalculator positionCalculator = null;
    public int language;

    public UnlockView(Context context) {
        this(context, null);
    }

    public UnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UnlockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.backgroundResIds = new ArrayList<>();
        this.backgroundResIds.add(Integer.valueOf(R.drawable.unlock_box_orange));
        this.backgroundResIds.add(Integer.valueOf(R.drawable.unlock_box_yellow));
        this.backgroundResIds.add(Integer.valueOf(R.drawable.unlock_box_green));
        this.backgroundResIds.add(Integer.valueOf(R.drawable.unlock_box_lightblue));
        this.backgroundResIds.add(Integer.valueOf(R.drawable.unlock_box_blue));
        this.backgroundResIds.add(Integer.valueOf(R.drawable.unlock_box_purple));
        this.positionCalculator = new PositionCalculator();
        // Mode 0 is MODE_PRIVATE; a missing game_language entry gives 0.
        this.language = getContext().getSharedPreferences("config", 0).getInt("game_language", 0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();
        int childCount = getChildCount();
        Point[] points = null;
        if (childCount != 0) {
            // Only child 0 is sampled because onMeasure gives every child the same size. The
            // calculator is given the range left over once one child's size is subtracted from
            // each axis.
            int childWidth = getChildAt(0).getMeasuredWidth();
            getChildAt(0).getMeasuredHeight();
            // children are measured square, so the width is used for both axes
            points = this.positionCalculator.calculate(parentWidth - childWidth, parentHeight - childWidth, childCount);
        }
        // points[i] is read for each child, so calculate must return at least childCount points;
        // with no children the loop does nothing.
        for (int i = 0; i < childCount && points != null; i++) {
            View childView = getChildAt(i);
            int childWidth2 = childView.getMeasuredWidth();
            int childHeight2 = childView.getMeasuredHeight();
            int left = points[i].x;
            int top = points[i].y;
            int right = left + childWidth2;
            childView.layout(left, top, right, childHeight2 + top);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(parentWidth, parentHeight);
        // Child side = shorter side / getColumnRatio(childCount). Example: 1000×800 with 3
        // children gives 800 / 2.0 = 400 px squares.
        int min = Math.min(parentWidth, parentHeight);
        int childCount = getChildCount();
        int width = (int) ((min * 1.0f) / getColumnRatio(childCount));
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            params.width = width;
            params.height = width;
            childView.setLayoutParams(params);
            // The params were just set to an exact size, so measureChild measures each child at
            // that size within this view's specs.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 1 to 5 children map to 1.2, 1.5, 2.0, 2.2 and 2.4, and 0 or 6 and more give 2.65, so more
     * boxes get smaller squares.
     */
    public final float getColumnRatio(int childCount) {
        if (childCount == 1) {
            return 1.2f;
        }
        if (childCount == 2) {
            return 1.5f;
        }
        if (childCount == 3) {
            return 2.0f;
        }
        if (childCount == 4) {
            return 2.2f;
        }
        return childCount == 5 ? 2.4f : 2.65f;
    }

    public void setData(List<GameRecord> boxes) {
        // Shuffling on each call gives random colours that never repeat within one call. boxes may
        // hold at most six records, or backgroundResIds.get throws IndexOutOfBoundsException.
        Collections.shuffle(this.backgroundResIds);
        for (int i = 0; i < boxes.size(); i++) {
            TextView childView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.unlock_box_item, null);
            childView.setText(Translator.getInstance().translate(boxes.get(i).getName(), this.language));
            childView.setBackgroundResource(this.backgroundResIds.get(i).intValue());
            // Appends to the existing children; none are removed here.
            addView(childView);
        }
        requestLayout();
    }
}
