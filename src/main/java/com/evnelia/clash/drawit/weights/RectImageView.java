/*
 * Draws its image as a square clipped to rounded corners. onMeasure makes the view as tall as it
 * is wide and records that side in viewSize. onDraw then clips the canvas to a rounded-square path
 * built from viewSize and cornerRadius before the normal image drawing.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.evnelia.clash.drawit.R;

public class RectImageView extends AppCompatImageView {

    public int viewSize;
    public int cornerRadius;

    public RectImageView(Context context) {
        this(context, null);
    }

    public RectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCornerRadius();
    }

    public final void initCornerRadius() {
        // The dimension is truncated to whole pixels.
        cornerRadius = (int) getResources().getDimension(R.dimen.rect_corner);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clip to a square with rounded corners
        if (viewSize >= cornerRadius && viewSize > cornerRadius) {
            Path path = new Path();
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewSize - cornerRadius, 0);
            path.quadTo(viewSize, 0, viewSize, cornerRadius);
            path.lineTo(viewSize, viewSize - cornerRadius);
            path.quadTo(viewSize, viewSize, viewSize - cornerRadius, viewSize);
            path.lineTo(cornerRadius, viewSize);
            path.quadTo(0, viewSize, 0, viewSize - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width spec's size is used; the height spec is ignored.
        viewSize = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewSize, viewSize);
    }

}
