/*
 * Immutable model of an animated rectangle shape: position, size and corner radius as animatable
 * values, plus a name and a hidden flag. createContent binds it to a drawable and a layer by
 * creating a RectangleContent that receives this shape as its model.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements ContentModel {
    public final String name;
    public final AnimatablePoint<PointF, PointF> position;
    public final AnimatableSize size;
    public final AnimatableFloatValue cornerRadius;
    public final boolean hidden;

    public RectangleShape(String name, AnimatablePoint<PointF, PointF> position, AnimatableSize size, AnimatableFloatValue cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public Task createContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        return new RectangleContent(lottieDrawable, layer, this);
    }

    public AnimatableFloatValue getCornerRadius() {
        return cornerRadius;
    }

    public String getName() {
        return name;
    }

    public AnimatablePoint<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableSize getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // The name, corner radius and hidden flag are left out of this text.
        return "RectangleShape{position=" + position + ", size=" + size + '}';
    }
}
