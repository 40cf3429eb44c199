package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A role's brush: how one dab of a stroke is drawn. StrokeRecorder calls setup once, reset at each
 * stroke's start and draw for every dab along it.
 */
public abstract class BrushStyle {

    public void setup() {
    }

    public void reset() {
    }

    /**
     * By default a dab is the frame effect with the halo over it.
     */
    public void draw(Canvas canvas, float x, float y, Paint paint) {
        drawFrame(canvas, x, y, paint);
        drawHalo(canvas, x, y, paint);
    }

    public void drawFrame(Canvas canvas, float x, float y, Paint paint) {
    }

    public void drawHalo(Canvas canvas, float x, float y, Paint paint) {
    }

    /**
     * A repeating brush changes from dab to dab, so its dabs are counted from each reset.
     */
    public boolean isRepeating() {
        return false;
    }

    /**
     * A layer brush's dabs go on a transparent layer first, which is then laid on the board.
     */
    public boolean needsLayer() {
        return isRepeating();
    }
}
