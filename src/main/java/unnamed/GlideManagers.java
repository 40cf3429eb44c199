/*
 * Each overload forwards to the matching Glide.with, so the returned RequestManager follows the
 * lifecycle of the object passed in.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request managers for a context, view, activity or fragment.
 */
public final class GlideManagers {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * Glide looks up the fragment or activity that hosts the view to choose the lifecycle, falling
     * back to the application when none is found.
     */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

}
