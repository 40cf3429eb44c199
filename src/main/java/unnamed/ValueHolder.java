package unnamed;

public class ValueHolder<T> {
   public final Animator2<T> helper = new Animator2<>();
   public T value = null;

   public ValueHolder(T mValue) {
      this.value = mValue;
   }

   /**
    * Base version ignores the helper and returns the stored value; subclasses can override it.
    */
   public T getValue(Animator2<T> helper) {
      return this.value;
   }

   /**
    * Updates the shared helper first so getValue reads current frame data.
    */
   public final T update(float frameRate, float startFrame, T mStartValue, T mEndValue, float scaleFrame, float currentFrame, float endFrame) {
      this.helper.update(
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

   public final void attach(Layer<?, ?> layer) {
   }
}
