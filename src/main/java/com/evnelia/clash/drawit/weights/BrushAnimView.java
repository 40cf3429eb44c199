/*
 * Animates a brush stroke and an icon together as progress moves between 0 and 1: the brush image
 * is revealed from its right edge while the icon slides left. show() and hide() set the direction
 * and a start time. Each onDraw advances progress by the elapsed time and invalidates again until
 * progress reaches 1 or 0, so the animation runs as a self-scheduling draw loop. Nothing is drawn
 * until setBrushBitmap() and setIconBitmap() have both been called. setBrushBitmap() also builds
 * the mask bitmap and derives the scale from brushWidth.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evnelia.clash.drawit.R;

public class BrushAnimView extends View {

    public Bitmap iconBitmap;
    public Bitmap brushBitmap;
    public Bitmap maskBitmap;

    /**
     * How far, in scaled units, the icon sits to the right of startX when progress is 0.
     */
    public int iconWidth = 64;

    public int startX = 0;
    public int startY = 0;

    public Paint layerPaint;
    public Paint clearPaint;
    public Canvas maskCanvas;

    /**
     * Desired on-screen width of the brush; setBrushBitmap divides it by the bitmap width to get
     * scale.
     */
    public int brushWidth = 60;

    public int brushX = 17;
    public int brushY = 3;

    /**
     * Fraction of the brush shown, clamped to 0..1 in onDraw.
     */
    public float progress;
    public float scale;
    public long duration = 200;
    /**
     * 1 grows progress, -1 shrinks it, and 0 freezes it where it is.
     */
    public int mode = 0;
    public long lastTime;

    public BrushAnimView(Context context) {
        this(context, null);
    }

    public BrushAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BrushAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        layerPaint = new Paint();
        layerPaint.setColor(0xFFFFFFFF);

        clearPaint = new Paint();
        clearPaint.setColor(0xFFFFFFFF);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Attribute indices follow the order of the BrushAnimView styleable, and the second
        // argument of each call is the fallback in pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrushAnimView);

        iconWidth = typedArray.getDimensionPixelOffset(4, 64);
        typedArray.getDimensionPixelOffset(5, 17);
        brushWidth = typedArray.getDimensionPixelOffset(1, 60);
        typedArray.getDimensionPixelOffset(0, 12);
        brushX = typedArray.getDimensionPixelOffset(2, 17);
        brushY = typedArray.getDimensionPixelOffset(3, 3);

        typedArray.recycle();
    }

    public void show() {
        mode = 1;
        lastTime = System.currentTimeMillis();
        invalidate();
    }

    public void hide() {
        mode = -1;
        lastTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (brushBitmap == null || iconBitmap == null || maskBitmap == null || scale == 0)
            return;

        canvas.save();
        canvas.scale(scale, scale);

        // The brush and the DST_OUT mask are drawn into an offscreen layer, so the mask erases
        // only brush pixels and not whatever is already drawn beneath the view.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(brushBitmap, brushX, brushY, layerPaint);
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskCanvas.drawColor(0x0, PorterDuff.Mode.CLEAR);
        // The mask is opaque over the left (1 - progress) of its width, and DST_OUT removes the
        // brush there. With a 200 px mask and progress 0.25, the left 150 px are erased and the
        // right 50 px show.
        maskCanvas.drawRect(0, 0, maskBitmap.getWidth() * (1 - progress), maskBitmap.getHeight(), clearPaint);
        canvas.drawBitmap(maskBitmap, brushX, brushY, layerPaint);
        layerPaint.setXfermode(null);
        canvas.restoreToCount(sc);

        //icon
        canvas.drawBitmap(iconBitmap, startX + iconWidth * (1 - progress), startY, layerPaint);

        canvas.restore();

        // Progress advances by elapsed time, not per frame. With duration 200, a 16 ms frame adds
        // 0.08, so a full show takes about 200 ms at any frame rate.
        long deltaTime = System.currentTimeMillis() - lastTime;
        lastTime = System.currentTimeMillis();

        // Invalidating only while progress can still move ends the loop once it clamps at 1 or 0.
        if (mode == 1 && progress < 1) {
            progress += deltaTime * 1.0f / duration;
            if (progress >= 1) {
                progress = 1;
            }
            invalidate();
        } else if (mode == -1 && progress > 0) {
            progress -= deltaTime * 1.0f / duration;
            if (progress <= 0){
                progress = 0;
            }
            invalidate();
        }
    }

    public void setBrushBitmap(int resId) {
        // The resource must be a bitmap drawable, or the cast throws.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(resId);
        brushBitmap = bitmapDrawable.getBitmap();

        maskBitmap = Bitmap.createBitmap(brushBitmap.getWidth(), brushBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);

        // For example, brushWidth 60 and a 120 px wide bitmap give scale 0.5, which onDraw applies
        // to all coordinates, including brushX and brushY.
        scale = brushWidth * 1.0f / brushBitmap.getWidth();
        this.mode = 0;
        invalidate();
    }

    public void setIconBitmap(int resId) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(resId);
        iconBitmap = bitmapDrawable.getBitmap();
        this.mode = 0;
        invalidate();
    }

}
