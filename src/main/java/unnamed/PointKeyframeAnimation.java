/*
 * Lottie keyframe animation that yields PointF positions. getValue lets a value callback override
 * the result; otherwise it interpolates linearly between the keyframe's start and end points into
 * one reused PointF.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.KeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF> {

    /**
     * Reused by every call, so a point returned earlier changes on the next call.
     */
    public final PointF point = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Both ends are required; a keyframe missing either throws instead of interpolating.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startValue = keyframe.startValue;
        PointF endValue = keyframe.endValue;
        if (valueCallback != null) {
            PointF value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            // A null callback result falls through to linear interpolation.
            if (value != null) {
                return value;
            }
        }

        // Start (0,10), end (100,30) and progress 0.25 give (25,15).
        point.set(startValue.x + keyframeProgress * (endValue.x - startValue.x),
                startValue.y + keyframeProgress * (endValue.y - startValue.y));
        return point;
    }
}
