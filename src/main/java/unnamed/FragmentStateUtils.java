package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentStateUtils {

    public static void execPendingActionsSafely(final za fragmentManager) {
        runWithStateCheckDisabled(fragmentManager, new Runnable() {
            @Override
            public void run() {
                fragmentManager.c();
            }
        });
    }

    public static void popBackStackSafely(final za fragmentManager) {
        runWithStateCheckDisabled(fragmentManager, new Runnable() {
            @Override
            public void run() {
                fragmentManager.j();
            }
        });
    }

    public static void popBackStackNamedSafely(final za fragmentManager, final String name, final int flags) {
        runWithStateCheckDisabled(fragmentManager, new Runnable() {
            @Override
            public void run() {
                fragmentManager.l(name, flags);
            }
        });
    }

    public static List<Fragment> getFragments(za fragmentManager) {
        return fragmentManager.i();
    }

    /**
     * Runs the action with the saved-state flags cleared while the state is saved.
     * Does nothing when the manager is not an ab.
     */
    public static void runWithStateCheckDisabled(final za fragmentManager, Runnable runnable) {
        // For any other manager type the action is skipped, not run directly.
        if (!(fragmentManager instanceof ab)) {
            return;
        }
        final ab fm = (ab) fragmentManager;
        if (isStateSaved(fragmentManager)) {
            // Both values are kept so they can be put back once the action returns. There is no
            // finally block, so an exception from the action leaves both false.
            final boolean v = fm.v;
            final boolean w = fm.w;
            fm.v = false;
            fm.w = false;
            runnable.run();
            fm.w = w;
            fm.v = v;
        } else {
            runnable.run();
        }
    }

    public static boolean isStateSaved(za fragmentManager) {
        if (fragmentManager instanceof ab) {
            try {
                ab fm = (ab) fragmentManager;
                // Any exception here counts as not saved, and the action then runs without
                // clearing the flags.
                return fm.M0();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
