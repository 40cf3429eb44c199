package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontal grid scroll by whole pages of rows x columns items: when a scroll stops, it
 * settles on the nearest page.
 */
public class GridPagerHelper extends RecyclerView.OnScrollListener {
    public int rows = 1;
    public int columns = 1;
    public int offsetX;

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        offsetX += dx;
    }

    /**
     * A page is columns item widths wide.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) {
            return;
        }
        int pageWidth = recyclerView.getChildAt(0).getWidth() * columns;
        int target = Math.round((float) offsetX / pageWidth) * pageWidth;
        if (target != offsetX) {
            recyclerView.smoothScrollBy(target - offsetX, 0);
        }
    }
}
