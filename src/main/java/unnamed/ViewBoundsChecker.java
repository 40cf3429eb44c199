package unnamed;

import android.view.View;

/**
 * A utility class used to check the boundaries of Views within a parent.
 */
public class ViewBoundsChecker {

    public final ViewAdapter adapter;
    public ViewBoundsState state;

    public ViewBoundsChecker(ViewAdapter adapter) {
        this.adapter = adapter;
        state = new ViewBoundsState();
    }

    /**
     * Finds the View between the given <code>fromOffset</code> and <code>toOffset</code> which is
     * accepted by <code>acceptCriteria</code> flags.
     * <p>
     * A view that matches <code>tryPreferredCriteria</code> is returned at once. Otherwise the
     * search goes on and the last view that matches <code>acceptCriteria</code> is returned.
     *
     * @param fromOffset           The offset to start the search from. The offset is inclusive.
     * @param toOffset             The offset to end the search at. The offset is exclusive.
     * @param tryPreferredCriteria The preferred criteria of the View
     * @param acceptCriteria       The acceptance criteria of the View
     * @return The first view that matches the preferred criteria, else the last view that
     *         matches the acceptance criteria, or null.
     */
    public View findMatchingView(int fromOffset, int toOffset,
            int tryPreferredCriteria, int acceptCriteria) {
        // Both criteria are checked in a single loop over the views.
        final int start = adapter.getParentStart();
        final int end = adapter.getParentEnd();
        // The step follows the offsets, so from 5 to -1 visits 5, 4 … 0. Equal offsets skip the
        // loop and return null.
        final int next = toOffset > fromOffset ? 1 : -1;
        View acceptedView = null;
        for (int i = fromOffset; i != toOffset; i += next) {
            final View child = adapter.getChildAt(i);
            int childStart = adapter.getViewStart(child);
            int childEnd = adapter.getViewEnd(child);
            // One state object is reused for every child and for both criteria, so the flags must
            // be reset before each check.
            state.setBounds(start, end, childStart, childEnd);
            // A zero criteria set is skipped because matches() with no flags returns true for any
            // view.
            if (tryPreferredCriteria != 0) {
                // Check for preferred
                state.reset();
                state.addFlags(tryPreferredCriteria);
                if (state.matches()) {
                    return child;
                }
            }
            if (acceptCriteria != 0) {
                state.reset();
                state.addFlags(acceptCriteria);
                if (state.matches()) {
                    // Later matches overwrite earlier ones, so the view returned is the last
                    // accepted one in search order.
                    acceptedView = child;
                }
            }
        }
        return acceptedView;
    }

    /**
     * Returns whether the given View matches the provided flags (acceptance criteria).
     *
     * @see #findMatchingView(int, int, int, int)
     *
     * @param view View to check
     * @param acceptCriteria The acceptance criteria of the View
     * @return Whether the View matches the provided flags (acceptance criteria).
     */
    public boolean isViewMatching(View view, int acceptCriteria) {
        state.setBounds(adapter.getParentStart(), adapter.getParentEnd(),
                adapter.getViewStart(view), adapter.getViewEnd(view));
        // Zero acceptCriteria returns false here, although matches() on its own would return true.
        if (acceptCriteria != 0) {
            state.reset();
            state.addFlags(acceptCriteria);
            if (state.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An interface to access important information regarding the View and its parent.
     */
    public interface ViewAdapter {

        /**
         * Returns the start of the given view.
         *
         * @param view The View whose start will be returned.
         * @return The start offset of the provided view.
         * @see #getParentStart()
         */
        int getViewStart(View view);

        /**
         * Returns the end of the given view.
         *
         * @param view The view whose end will be returned.
         * @return The end offset of the provided view.
         * @see #getParentEnd()
         */
        int getViewEnd(View view);

        /**
         * Returns the start of the parent.
         *
         * @see #getViewStart(View)
         */
        int getParentStart();

        /**
         * Returns the end of the parent.
         *
         * @see #getViewEnd(View)
         */
        int getParentEnd();

        /**
         * Returns the View at the given <code>index</code> of the parent.
         *
         * @param index The child to return.
         * @return The view in the Parent at the provided index.
         */
        View getChildAt(int index);
    }

    /**
     * Holds the bounds and the criteria flags. Each 4-bit group of the flags takes a comparison
     * result (1 = greater, 2 = equal, 4 = less): view start against parent start, view start
     * against parent end, view end against parent start and view end against parent end.
     */
    public static class ViewBoundsState {
        public int flags = 0;

        public int parentStart;

        public int parentEnd;

        public int viewStart;

        public int viewEnd;

        public void addFlags(int flags) {
            // Flags are ORed in, so reset() must run before each new criteria set.
            this.flags |= flags;
        }

        public void reset() {
            flags = 0;
        }

        /**
         * A group with any bit set must contain the bit for the actual comparison, and an empty
         * group is ignored. For example, 0x6003 demands viewStart >= parentStart and viewEnd <=
         * parentEnd. With a parent of 0..100, a view of 10..120 fails because 0x1000 is not in
         * 0x6003.
         */
        public boolean matches() {
            if ((flags & 0x7) != 0
                    && (flags & (compare(viewStart, parentStart) << 0)) == 0) {
                return false;
            }
            if ((flags & 0x70) != 0
                    && (flags & (compare(viewStart, parentEnd) << 4)) == 0) {
                return false;
            }
            if ((flags & 0x700) != 0
                    && (flags & (compare(viewEnd, parentStart) << 8)) == 0) {
                return false;
            }
            if ((flags & 0x7000) != 0
                    && (flags & (compare(viewEnd, parentEnd) << 12)) == 0) {
                return false;
            }
            return true;
        }

        /**
         * Returns a single bit so the result can be shifted into its 4-bit group and tested with
         * AND.
         */
        public int compare(int x, int y) {
            if (x > y) {
                return 1;
            } else if (x == y) {
                return 2;
            } else {
                return 4;
            }
        }

        public void setBounds(int parentStart, int parentEnd, int viewStart, int viewEnd) {
            this.parentStart = parentStart;
            this.parentEnd = parentEnd;
            this.viewStart = viewStart;
            this.viewEnd = viewEnd;
        }
    }
}
