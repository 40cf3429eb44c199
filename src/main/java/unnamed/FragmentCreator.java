/*
 * Abstract base for hosts that look up views by id and report availability; createFragment builds
 * a fragment from a class name through Fragment.instantiate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentCreator {

    public abstract View findViewById(int id);

    public abstract boolean isAvailable();

    @Deprecated
    public Fragment createFragment(Context context, String className, Bundle bundle) {
        return Fragment.instantiate(context, className, bundle);
    }
}
