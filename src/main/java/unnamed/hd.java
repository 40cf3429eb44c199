package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

public class hd implements gd {

    @Override
    public void c(Canvas c, RecyclerView recyclerView, View view, float dX, float dY,
                       int actionState, boolean isCurrentlyActive) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // Only the first active frame records the elevation. Later frames find the tag
                // set, so the lifted value never overwrites the stored one.
                if (originalElevation == null) {
                    // Lift the dragged item above all its siblings, remembering its own elevation.
                    originalElevation = m9.q(view);
                    // With siblings at 2f and 4f, the dragged view is raised to 5f.
                    final float newElevation = 1f + e(recyclerView, view);
                    m9.a0(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
        }
        // Translation is applied on every API level, whether or not the item is active.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }



    /**
     * The dragged view is skipped so its own raised elevation does not feed back in. Returns 0
     * when it has no siblings.
     */
    public static float e(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = m9.q(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void d(Canvas c, RecyclerView recyclerView,
                           View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void a(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            // Only a Float tag is restored. The tag is cleared either way, so the next drag
            // records a fresh value.
            if (tag instanceof Float) {
                m9.a0(view, (Float) tag);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
        }
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }



    @Override
    public void b(View view) {
    }

    public static final gd a = new hd();
}
