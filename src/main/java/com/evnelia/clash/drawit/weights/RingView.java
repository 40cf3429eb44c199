/*
 * Draws a circular countdown ring: a full circle in circleColor under an arc in progressColor that
 * starts at the top and sweeps clockwise. onMeasure squares the view to the smaller spec side and
 * builds arcRect, inset by half the stroke. onDraw uses arcRect for both shapes, and setProgress
 * turns a fraction into the arc's sweep.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evnelia.clash.drawit.R;

public class RingView extends View {

    public Paint paint;
    public RectF arcRect;
    public float sweepAngle;
    public int progressColor;
    public int circleColor;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        sweepAngle = 0;
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.ring_stroke));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        progressColor = Color.WHITE;
        circleColor = Color.parseColor("#6FAEBC");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // arcRect only exists after the first measure, so nothing is drawn before that.
        if (arcRect == null) return;
        paint.setColor(circleColor);
        // With a side of 100 and a stroke of 10, arcRect spans 5 to 95. The circle is then centred
        // at 45 + 5 = 50 with radius 45, which keeps the stroke inside the view.
        canvas.drawCircle(arcRect.width() / 2 + paint.getStrokeWidth() / 2, arcRect.width() / 2 + paint.getStrokeWidth() / 2, arcRect.width() / 2, paint);
        paint.setColor(progressColor);
        canvas.drawArc(arcRect,
                -90f, sweepAngle, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float rectSize = width > height ? height : width;
        arcRect = new RectF(0 + paint.getStrokeWidth() / 2, 0 + paint.getStrokeWidth() / 2,
                rectSize - paint.getStrokeWidth() / 2, rectSize - paint.getStrokeWidth() / 2);
        int newSize = (int) rectSize;
        setMeasuredDimension(newSize, newSize);
    }

    public void setProgress(float progress) {
        // A progress of 1 gives no arc, 0 gives a full circle, and 0.25 gives 270 degrees.
        sweepAngle = (1 - progress) * 360;
        invalidate();
    }
}
