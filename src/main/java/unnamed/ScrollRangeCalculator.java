/*
 * Computes the RecyclerView scrollbar extent, offset and range from the first and last visible
 * children. All three return 0 when the layout has no children or no items, or when either edge
 * child is null. With smoothScrollbarEnabled off they work in item counts; with it on they work in
 * pixels, using the average decorated size of the visible children.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRangeCalculator {

    public static int computeItemRange(RecyclerView.State state, OrientationHelper orientationHelper,
                              View firstVisibleChild, View lastVisibleChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0
                || state.getItemCount() == 0
                || firstVisibleChild == null
                || lastVisibleChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            // Visible positions 3 through 7 give |3-7|+1 = 5 items.
            return Math.abs(layoutManager.getPosition(firstVisibleChild)
                    - layoutManager.getPosition(lastVisibleChild)) + 1;
        }
        final int extend = orientationHelper.getDecoratedEnd(lastVisibleChild)
                - orientationHelper.getDecoratedStart(firstVisibleChild);
        // The visible pixel span is capped at the layout's total space.
        return Math.min(orientationHelper.getTotalSpace(), extend);
    }


    public static int computeOffset(RecyclerView.State state, OrientationHelper orientationHelper,
                             View firstVisibleChild, View lastVisibleChild, RecyclerView.LayoutManager layoutManager,
                             boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0
                || state.getItemCount() == 0
                || firstVisibleChild == null
                || lastVisibleChild == null) {
            return 0;
        }
        int minPosition =  Math.min(layoutManager.getPosition(firstVisibleChild), layoutManager.getPosition(lastVisibleChild));
        int maxPosition = Math.max(layoutManager.getPosition(firstVisibleChild), layoutManager.getPosition(lastVisibleChild));

        // cnt is the number of items before the visible block in scroll order; in reverse layout
        // that is the items after maxPosition, so 100 items with maxPosition 10 give 100-10-1 =
        // 89.
        int cnt = reverseLayout? Math.max(0, state.getItemCount() - maxPosition - 1): Math.max(0 , minPosition);
        if (!smoothScrollbarEnabled) {
            return cnt;
        }
        final int firstChildStart = orientationHelper.getDecoratedStart(firstVisibleChild);
        final int lastChildEnd = orientationHelper.getDecoratedEnd(lastVisibleChild);
        int offset;

        int fullSpaceChildrenNum = Math.abs(layoutManager.getPosition(firstVisibleChild) - layoutManager.getPosition(lastVisibleChild)) + 1;
        // A span of 500 px over 5 visible children gives an average of 100 px per child.
        float avgChildSpace = ((float) (Math.abs(lastChildEnd - firstChildStart))) / fullSpaceChildrenNum;

        // This adds how far the first child has scrolled past the padded start: a
        // start-after-padding of 0 with the first child at -30 adds 30, so cnt 3 gives 3*100+30 =
        // 330.
        int startPadding = (orientationHelper.getStartAfterPadding() - firstChildStart);

        offset = Math.round(cnt * avgChildSpace + startPadding);
        return offset;
    }

    public static int computeScrollRange(RecyclerView.State state, OrientationHelper orientationHelper,
                           View firstVisibleChild, View lastVisibleChild, RecyclerView.LayoutManager layoutManager,
                           boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0
                || state.getItemCount() == 0
                || firstVisibleChild == null
                || lastVisibleChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return state.getItemCount();
        }
        final int firstChildStart = orientationHelper.getDecoratedStart(firstVisibleChild);
        final int lastChildEnd = orientationHelper.getDecoratedEnd(lastVisibleChild);

        int fullSpaceChildrenNum = Math.abs(layoutManager.getPosition(firstVisibleChild) - layoutManager.getPosition(lastVisibleChild)) + 1;
        float avgChildSpace = ((float) (lastChildEnd - firstChildStart)) / fullSpaceChildrenNum;
        // The total content size is estimated as the average child size times the item count, such
        // as 100 px * 100 items = 10000, with the fraction truncated by the int cast.
        int scrollRange = (int) (avgChildSpace * state.getItemCount());

        return scrollRange;
    }

}
