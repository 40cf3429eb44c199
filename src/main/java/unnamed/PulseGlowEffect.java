/*
 * A repeating brush style. It draws a red radial glow that fades to transparent, but only on every
 * third frame, plus a small orange dot as the halo. setup must run before drawing, because it
 * builds the gradient colors and the dot paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class PulseGlowEffect extends BrushStyle {
    public int[] colors;
    public Paint dotPaint;
    public int frame = 0;

    @Override
    public boolean isRepeating() {
        return true;
    }

    @Override
    public void drawFrame(Canvas canvas, float x, float y, Paint paint) {
        // Glow is drawn only on every third frame
        if ((this.frame + 3) % 3 == 0) {
            paint.setShader(new RadialGradient(x, y, paint.getStrokeWidth() * 1.5f, this.colors, (float[]) null, Shader.TileMode.CLAMP));
            canvas.drawCircle(x, y, paint.getStrokeWidth() * 1.5f, paint);
        }
        this.frame++;
    }

    @Override
    public void reset() {
        this.frame = 0;
    }

    @Override
    public void drawHalo(Canvas canvas, float x, float y, Paint paint) {
        // The dot radius is a quarter of the glow radius. A stroke width of 8 gives a glow radius
        // of 12 and a dot radius of 3.
        canvas.drawCircle(x, y, (paint.getStrokeWidth() * 1.5f) / 4.0f, this.dotPaint);
    }

    @Override
    public void setup() {
        super.setup();
        this.colors = new int[]{MiscUtils2.withAlpha(0.6f, Color.parseColor("#FF1900")), MiscUtils2.withAlpha(0.0f, Color.parseColor("#FF1900"))};
        Paint paint = new Paint();
        this.dotPaint = paint;
        paint.setColor(Color.parseColor("#FF9E00"));
    }
}
