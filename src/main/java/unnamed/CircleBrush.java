/*
 * A brush style that draws a circle of a fixed color whose diameter equals the paint's stroke
 * width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleBrush extends BrushStyle {
    public final int color;

    public CircleBrush(int _color) {
        this.color = _color;
    }

    /**
     * 画圆形
     *
     * @param canvas
     * @param left
     * @param top
     * @param paint
     */
    @Override
    public void draw(Canvas canvas, float left, float top, Paint paint) {
        // Changes the color of the paint passed in. A stroke width of 10 gives radius 5, centred
        // on (left, top).
        paint.setColor(color);
        float offset = paint.getStrokeWidth() * 1.0f / 2;
        canvas.drawCircle(left, top, offset, paint);
    }
}
