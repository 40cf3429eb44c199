/*
 * Holds a fixed value that an animation can query per frame: update loads the frame data into one
 * reused LottieFrameInfo and passes it to getValue, which here ignores it and returns the stored
 * value.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueHolder<T> {
   /**
    * The same instance is reused, so each update call overwrites the frame info from the previous
    * call.
    */
   public final LottieFrameInfo<T> helper = new LottieFrameInfo<>();
   public T value = null;

   public ValueHolder(T mValue) {
      this.value = mValue;
   }

   public T getValue(LottieFrameInfo<T> helper) {
      return this.value;
   }

   public final T update(float frameRate, float startFrame, T mStartValue, T mEndValue, float scaleFrame, float currentFrame, float endFrame) {
      this.helper.set(
              frameRate,
              startFrame,
              mStartValue,
              mEndValue,
              scaleFrame,
              currentFrame,
              endFrame
      );
      return this.getValue(this.helper);
   }

   public final void attach(BaseKeyframeAnimation<?, ?> layer) {
   }
}
