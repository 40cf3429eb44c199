/*
 * Keeps one singleton holding a transparent full-size RelativeLayout per activity, keyed by the
 * activity's hashCode. attachLayout adds that holder to either the content view or the decor view,
 * and detachLayout empties and removes it. The banner container held in currentAd is hidden or
 * shown by toggling its visibility. For a Vungle native ad, the SDK's own visibility flag is
 * updated as well.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.utils.DLog;
import com.vungle.warren.VungleNativeAd;

public final class NativeAdContainer {
    /**
     * Maps activity.hashCode() to the holder layout added for that activity; an initial capacity
     * of 2 is given.
     */
    public SparseArray<RelativeLayout> layouts = new SparseArray(2);

    /**
     * hideNativeAd and showNativeAd act only on this container; both do nothing while it is null.
     */
    public BaseBannerContainer currentAd;

    public NativeAdContainer() {
    }

    /**
     * The instance is created when this holder class is first used, i.e. on the first getInstance
     * call.
     */
    public static class InstanceHolder {
        public static final NativeAdContainer instance = new NativeAdContainer();

        public static NativeAdContainer get() {
            return instance;
        }
    }

    public static NativeAdContainer getInstance() {
        return InstanceHolder.get();
    }

    public void attachLayout(Activity activity) {
        int key = activity.hashCode();
        // An activity that already has a holder is left as it is, so repeated calls add no second
        // layout.
        if (layouts.indexOfKey(key) < 0) {
            RelativeLayout holder = new RelativeLayout(activity.getApplicationContext());
            holder.setBackgroundColor(Color.TRANSPARENT);
            // Bottom gravity places the holder's children along the bottom of the full-size
            // holder.
            holder.setGravity(Gravity.BOTTOM);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            ViewGroup parent;

            // While the ad-loading flag is set, the holder goes into the activity's content view;
            // otherwise it goes into the window's decor view.
            if (AdConfigFlags.isAdLoading) {
                parent = activity.findViewById(android.R.id.content);
            } else {
                parent = (ViewGroup) activity.getWindow().getDecorView();
            }

            parent.addView(holder, params);
            layouts.put(key, holder);
        }
    }

    public void detachLayout(Activity activity) {
        int key = activity.hashCode();
        // Does nothing for an activity without a holder. Otherwise the holder's children are
        // removed, the holder is detached from its parent, and the map entry is dropped.
        if (layouts.indexOfKey(key) > -1) {
            RelativeLayout relativeLayout = layouts.get(key);
            relativeLayout.removeAllViews();
            if (relativeLayout.getParent() != null) {
                ((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
            }
            layouts.remove(key);
        }
    }

    public void hideNativeAd() {
        try {
            if (currentAd != null) {
                final ViewGroup container = (ViewGroup) currentAd.getContainer();
                if (container != null) {
                    // The visibility change is posted to the UI thread of
                    // GdprManager.currentActivity; the Vungle flag below is set on the calling
                    // thread.
                    GdprManager.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            container.setVisibility(View.GONE);
                        }
                    });
                }
                if (currentAd instanceof VungleNative) {
                    VungleNativeAd nativeAd = ((VungleNative) currentAd).nativeAd;
                    if (nativeAd != null)
                        nativeAd.setAdVisibility(false);
                }
            }
        } catch (Exception e) {
            // Any exception while hiding, including from the post, is logged instead of thrown.
            DLog.e("hide native failed", e);
        }
    }

    public void showNativeAd() {
        // Shows only a container that is still attached to a parent. The view is changed directly,
        // so this must be called on the UI thread.
        if (currentAd != null
                && currentAd.getContainer() != null
                && currentAd.getContainer().getParent() != null) {
            currentAd.getContainer().setVisibility(View.VISIBLE);
            if (currentAd instanceof VungleNative) {
                VungleNativeAd nativeAd = ((VungleNative) currentAd).nativeAd;
                if (nativeAd != null)
                    nativeAd.setAdVisibility(true);
            }
        }
    }


}
