package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;

/**
 * Draws strokes with a BrushStyle: a dab at the touch-down point and dabs at most a quarter stroke
 * width apart along each move, so that they join into one line. With a layer, each step's dabs are
 * drawn on the layer first and then laid on the canvas together.
 */
public class StrokeRecorder {
    public Canvas canvas;
    public Paint paint;
    public BrushStyle style;
    public Canvas layerCanvas;
    public Bitmap layerBitmap;
    public PointF last;

    public StrokeRecorder(Canvas canvas, Paint paint, BrushStyle style) {
        this(canvas, paint, style, null, null);
    }

    public StrokeRecorder(Canvas canvas, Paint paint, BrushStyle style, Canvas layerCanvas, Bitmap layerBitmap) {
        this.canvas = canvas;
        this.paint = paint;
        this.style = style;
        this.layerCanvas = layerCanvas;
        this.layerBitmap = layerBitmap;
        style.setup();
    }

    public void touchDown(PointF point) {
        style.reset();
        last = point;
        dab(point.x, point.y);
        commit();
    }

    /**
     * end marks the stroke's last point; the dabs are the same either way.
     */
    public void touchMove(PointF point, boolean end) {
        float dx = point.x - last.x;
        float dy = point.y - last.y;
        float step = Math.max(1f, paint.getStrokeWidth() / 8);
        int n = (int) (Math.sqrt(dx * dx + dy * dy) / step);
        for (int i = 1; i <= n; i++) {
            dab(last.x + dx * i / n, last.y + dy * i / n);
        }
        if (n > 0) {
            last = point;
        }
        commit();
    }

    public final void dab(float x, float y) {
        style.draw(layerCanvas != null ? layerCanvas : canvas, x, y, paint);
    }

    public final void commit() {
        if (layerCanvas != null) {
            canvas.drawBitmap(layerBitmap, 0, 0, null);
            layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }
}
