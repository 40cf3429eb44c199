// Stand-in for RecyclerViewIndicator (com.hhl.recyclerviewindicator): CirclePageIndicator, one dot
// per page of a horizontally paged RecyclerView grid, the current page's dot filled; it can turn
// the pages.
package com.hhl.recyclerviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private RecyclerView recyclerView;
    private OnPageChangeListener listener;
    private int pageColumn = 1;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** The RecyclerView must have its adapter; a page is its width. */
    public void setRecyclerView(RecyclerView view) {
        recyclerView = view;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getWidth() > 0) {
                    int page = Math.round((float) rv.computeHorizontalScrollOffset() / rv.getWidth());
                    if (page != currentPage) {
                        currentPage = page;
                        invalidate();
                        if (listener != null) {
                            listener.onPageSelected(page);
                        }
                    }
                }
            }
        });
        view.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                requestLayout();
                invalidate();
            }
        });
    }

    /** Columns of items on one page. */
    public void setPageColumn(int column) {
        pageColumn = column;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getPageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int perPage = pageColumn * (lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1);
        return (recyclerView.getAdapter().getItemCount() + perPage - 1) / perPage;
    }

    public void previousPage() {
        scrollToPage(currentPage - 1);
    }

    public void nextPage() {
        scrollToPage(currentPage + 1);
    }

    private void scrollToPage(int page) {
        if (page >= 0 && page < getPageCount()) {
            recyclerView.smoothScrollBy(page * recyclerView.getWidth() - recyclerView.computeHorizontalScrollOffset(), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int width = getPaddingLeft() + getPaddingRight() + (int) Math.ceil(count > 0 ? (4 * count - 2) * radius : 0);
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        float x = (getWidth() - (4 * count - 2) * radius) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + 4 * radius * i, y, radius, paint);
        }
    }
}
