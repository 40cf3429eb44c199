/*
 * Draws an image view clipped to a circle whose diameter is the smaller of the measured width and
 * height.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    public Path clipPath;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip path is created in onMeasure, so drawing relies on a measure pass having run
        // first.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // A 200 by 150 spec gives a 150 px square. Corner radii of 75, half the side, turn the
        // rounded rectangle into a circle.
        int finalSize = Math.min(w, h);
        setMeasuredDimension(finalSize, finalSize);
        clipPath = new Path();
        clipPath.addRoundRect(new RectF(0, 0, finalSize, finalSize), finalSize * 1.0f / 2, finalSize * 1.0f / 2, Path.Direction.CW);
    }
}
