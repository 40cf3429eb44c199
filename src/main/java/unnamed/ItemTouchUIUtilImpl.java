/*
 * Draws a RecyclerView item while it is dragged or swiped by moving it with translation. On API 21
 * and up it also raises the item's elevation above every sibling. The item's own elevation is
 * stored in a view tag on the first active draw. clearView restores that elevation and resets the
 * translation. onDrawOver and onSelected do nothing, and INSTANCE is one shared instance.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchUIUtilImpl implements ItemTouchUIUtil {

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY,
                       int actionState, boolean isCurrentlyActive) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // The tag also acts as a marker: once it is set, later frames of the same drag
                // skip raising the item again.
                if (originalElevation == null) {
                    // Lift the dragged item above all its siblings, remembering its own elevation.
                    originalElevation = ViewCompat.getElevation(view);
                    // Example: siblings at 2f and 4f give the dragged item an elevation of 5f.
                    final float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }



    /**
     * Starts at 0 and skips itemView, so the result is never negative and ignores the dragged
     * item's own raised elevation.
     */
    public static float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView,
                           View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void clearView(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The stored value is a Float boxed from getElevation. Clearing the tag afterwards
            // lets the next drag store a fresh original.
            if (tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
        }
        // Translation is reset on every API level, matching onDraw, which sets it on all levels.
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }



    @Override
    public void onSelected(View view) {
    }

    public static final ItemTouchUIUtil INSTANCE = new ItemTouchUIUtilImpl();
}
