package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF> {

    /**
     * Reused for every result, so a returned point is overwritten by the next call. Copy it if it
     * must be kept.
     */
    public final PointF l = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF i(Keyframe<PointF> keyframe, float keyframeProgress) {
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startValue = keyframe.b;
        PointF endValue = keyframe.c;
        // A non-null result from the value callback replaces interpolation.
        if (e != null) {
            PointF value = e.update(keyframe.e, keyframe.f, startValue, endValue, keyframeProgress, e(), f());
            if (value != null) {
                return value;
            }
        }

        // Linear interpolation. Start (0,10), end (100,30) and progress 0.25 give (25,15).
        l.set(startValue.x + keyframeProgress * (endValue.x - startValue.x),
                startValue.y + keyframeProgress * (endValue.y - startValue.y));
        return l;
    }
}
