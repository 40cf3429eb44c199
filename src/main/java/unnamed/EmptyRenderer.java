package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Bubble brush: every dab is an empty ring as wide as the stroke.
 */
public class EmptyRenderer extends BrushStyle {
    public Paint ringPaint;

    @Override
    public void setup() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#1695F5"));
    }

    @Override
    public void draw(Canvas canvas, float x, float y, Paint paint) {
        ringPaint.setStrokeWidth(paint.getStrokeWidth() / 4);
        canvas.drawCircle(x, y, paint.getStrokeWidth() / 2, ringPaint);
    }
}
