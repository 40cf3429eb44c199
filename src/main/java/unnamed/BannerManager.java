/*
 * Keeps one full-size FrameLayout for each activity, keyed by the activity's hashCode, created and
 * dropped through the activity lifecycle callbacks. showBanner moves AdManager's ready banner view
 * into that activity's layer and records it as currentLayer. hide, redisplay and remove act only
 * on currentLayer, so they affect only the layer last shown.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the banner in an overlay layer that each activity gets over its content, and hides,
 * redisplays or removes it there.
 */
public class BannerManager {
    public static final BannerManager instance = new BannerManager();
    /**
     * Maps an activity's hashCode to its layer; 2 is only the starting capacity.
     */
    public SparseArray<FrameLayout> layers = new SparseArray<FrameLayout>(2);
    public FrameLayout currentLayer;

    public static BannerManager getInstance() {
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        // The check stops a second call for the same activity from stacking another layer.
        if (layers.indexOfKey(activity.hashCode()) < 0) {
            // Added last to the content view and matching its size, the layer sits above the
            // activity's own views.
            FrameLayout layer = new FrameLayout(activity);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layers.put(activity.hashCode(), layer);
        }
    }

    public void onActivityDestroyed(Activity activity) {
        FrameLayout layer = layers.get(activity.hashCode());
        if (layer != null) {
            layer.removeAllViews();
            if (layer == currentLayer) {
                // Cleared so that hide and redisplay do not act on a destroyed activity's layer.
                currentLayer = null;
            }
            layers.remove(activity.hashCode());
        }
    }

    /**
     * Puts the ready banner into the activity's layer at position (a Gravity, e.g. BOTTOM) and
     * reports it shown. Nothing happens without a layer or a ready banner.
     */
    public void showBanner(Activity activity, int position) {
        FrameLayout layer = layers.get(activity.hashCode());
        AdLoader2 adapter = AdManager.getInstance().getReadyAdAdapter("banner", "");
        if (layer == null || !(adapter instanceof BaseAdBanner)) {
            return;
        }
        View view = ((BaseAdBanner) adapter).getView();
        if (view == null) {
            return;
        }
        // Empties the layer shown before, which may belong to another activity.
        removeBannerView();
        // A view can have only one parent, and addView throws IllegalStateException if the view
        // still sits in an older layer.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The position is ORed with horizontal centring: BOTTOM (0x50) | CENTER_HORIZONTAL (0x01)
        // gives 0x51, bottom centre.
        layer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position | Gravity.CENTER_HORIZONTAL));
        layer.setVisibility(View.VISIBLE);
        currentLayer = layer;
        adapter.adSettings.onAdShow(adapter.getAdInfo());
    }

    public void hideBanner() {
        if (currentLayer != null) {
            currentLayer.setVisibility(View.GONE);
        }
    }

    public void redisplayBanner() {
        if (currentLayer != null) {
            currentLayer.setVisibility(View.VISIBLE);
        }
    }

    public void removeBannerView() {
        if (currentLayer != null) {
            currentLayer.removeAllViews();
        }
    }
}
