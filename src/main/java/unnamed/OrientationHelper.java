package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives layout code one set of measurements along a single axis of a LayoutManager, so the same
 * code works for both orientations. The factory createOrientationHelper picks the axis.
 */
public abstract class OrientationHelper {
    /**
     * Sentinel meaning no total space has been recorded yet.
     */
    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    public final RecyclerView.LayoutManager mLayoutManager;

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();


    public abstract int getTotalSpace();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int amount);

    /**
     * Last value recorded by onLayoutComplete(). It holds INVALID_SIZE until onLayoutComplete() is
     * first called.
     */
    public int mLastTotalSpace = INVALID_SIZE;

    /**
     * Scratch rect shared by getTransformedEndWithDecoration and getTransformedStartWithDecoration.
     * Each call overwrites it, so read the result before calling again.
     */
    public final Rect mTmpRect = new Rect();

    public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * Returns the layout space change between the last measured value and new value. If last
     * measured value is not set, returns 0.
     * <p>
     * Callers should call {@link #onLayoutComplete()} to save the current layout size.
     *
     * @return Difference between current total space and previously recoded total space.
     * @see #onLayoutComplete()
     */
    public int getTotalSpaceChange() {
        // Example: recorded 1000, now 1080, gives 80. Before onLayoutComplete() has ever been called
        // it gives 0.
        return INVALID_SIZE == mLastTotalSpace ? 0 : getTotalSpace() - mLastTotalSpace;
    }

    /**
     * Records the current layout space.
     *
     * @see #getTotalSpaceChange()
     */
    public void onLayoutComplete() {
        mLastTotalSpace = getTotalSpace();
    }

    /**
     * Returns an OrientationHelper that can be used to create layouts in the given
     * {@link RecyclerView.LayoutManager}'s orientation.
     *
     * @param layoutManager   The LayoutManager to attach to.
     * @param orientation The orientation which should be used by the OrientationHelper
     *                    (0 horizontal, 1 vertical).
     * @return A new OrientationHelper
     */
    public static OrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        // Only 0 (horizontal) and 1 (vertical) are accepted; any other value throws.
        switch (orientation) {
            case 0:
                return createHorizontalHelper(layoutManager);
            case 1:
                return createVerticalHelper(layoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    /**
     * Creates a horizontal OrientationHelper for the given LayoutManager.
     *
     * @param layoutManager   LayoutManager to attach to.
     * @return A new OrientationHelper
     */
    public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Horizontal helper: start and end include the left and right margins, and the measurement
        // in the other axis includes top and bottom.
        return new OrientationHelper(layoutManager) {
            @Override
            public int getEndAfterPadding() {
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public int getModeInOther() {
                return layoutManager.getHeightMode();
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenHorizontal(amount);
            }

            @Override
            public int getEnd() {
                return layoutManager.getWidth();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The measurement includes both margins. Example: 100 plus margins of 8 and 8
                // gives 116.
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                    + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                    + params.bottomMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedRight(view) + params.rightMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Start moves back by the leading margin and end forward by the trailing one, so
                // the span covers the margins.
                return layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingRight();
            }

            // Equals getEnd() - getStartAfterPadding() - getEndPadding(), while getEndAfterPadding is
            // getEnd() - getEndPadding().
            // Example: width 1080, start padding 16, end padding 24 gives 1040 and 1056.
            @Override
            public int getTotalSpace() {
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                    - layoutManager.getPaddingRight();
            }

            @Override
            public int getTransformedEndWithDecoration(View view) {
                // Both transformed bounds read the same box into mTmpRect: right for the end, left for
                // the start.
                layoutManager.getTransformedBoundingBox(view, true, mTmpRect);
                return mTmpRect.right;
            }

            @Override
            public int getTransformedStartWithDecoration(View view) {
                layoutManager.getTransformedBoundingBox(view, true, mTmpRect);
                return mTmpRect.left;
            }

            @Override
            public int getMode() {
                return layoutManager.getWidthMode();
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }
        };
    }

    public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Vertical helper: same contract as the horizontal one, with top and bottom in place of
        // left and right.
        return new OrientationHelper(layoutManager) {
            @Override
            public int getEndAfterPadding() {
                return layoutManager.getHeight()
                    - layoutManager.getPaddingBottom();
            }

            @Override
            public int getModeInOther() {
                return layoutManager.getWidthMode();
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenVertical(amount);
            }

            @Override
            public int getEnd() {
                return layoutManager.getHeight();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                    + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                    + params.rightMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
                return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
                return layoutManager.getDecoratedTop(view) - params.topMargin;
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingBottom();
            }

            @Override
            public int getTotalSpace() {
                // Same relation as horizontal: getEnd() - getStartAfterPadding() - getEndPadding().
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                    - layoutManager.getPaddingBottom();
            }

            @Override
            public int getTransformedEndWithDecoration(View view) {
                // bottom and top take the place of right and left.
                layoutManager.getTransformedBoundingBox(view, true, mTmpRect);
                return mTmpRect.bottom;
            }

            @Override
            public int getTransformedStartWithDecoration(View view) {
                layoutManager.getTransformedBoundingBox(view, true, mTmpRect);
                return mTmpRect.top;
            }

            @Override
            public int getMode() {
                return layoutManager.getHeightMode();
            }

            @Override
            public int getStartAfterPadding() {

                return layoutManager.getPaddingTop();
            }
        };
    }



}
