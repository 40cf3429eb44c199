/*
 * Runs FragmentManager operations that are normally refused once the manager's state is saved.
 * Each public helper wraps its call in a Runnable and passes it to runWithStateCheckDisabled. That
 * method clears the manager's mStateSaved and mStopped flags around the call and then restores
 * them. For a manager that is not a FragmentManagerImpl, the wrapped call does not run.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentStateUtils {

    /**
     * Forces queued transactions to run synchronously, even after state has been saved.
     */
    public static void execPendingActionsSafely(final FragmentManager fragmentManager) {
        runWithStateCheckDisabled(fragmentManager, new Runnable() {
            @Override
            public void run() {
                fragmentManager.executePendingTransactions();
            }
        });
    }

    public static void popBackStackSafely(final FragmentManager fragmentManager) {
        runWithStateCheckDisabled(fragmentManager, new Runnable() {
            @Override
            public void run() {
                fragmentManager.popBackStackImmediate();
            }
        });
    }

    /**
     * name and flags are passed unchanged to popBackStackImmediate.
     */
    public static void popBackStackNamedSafely(final FragmentManager fragmentManager, final String name, final int flags) {
        runWithStateCheckDisabled(fragmentManager, new Runnable() {
            @Override
            public void run() {
                fragmentManager.popBackStackImmediate(name, flags);
            }
        });
    }

    public static List<Fragment> getFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }

    /**
     * Runs the action with the saved-state flags cleared while the state is saved.
     * Does nothing when the manager is not a FragmentManagerImpl.
     */
    public static void runWithStateCheckDisabled(final FragmentManager fragmentManager, Runnable runnable) {
        if (!(fragmentManager instanceof FragmentManagerImpl)) {
            return;
        }
        final FragmentManagerImpl fm = (FragmentManagerImpl) fragmentManager;
        // The flags are touched only when state is already saved; otherwise the action runs with
        // the manager as it is.
        if (isStateSaved(fragmentManager)) {
            // Both values are captured first so the manager returns to its exact prior state
            // afterwards; for example, stopped true is set back to true.
            final boolean stateSaved = fm.mStateSaved;
            final boolean stopped = fm.mStopped;
            fm.mStateSaved = false;
            fm.mStopped = false;
            runnable.run();
            fm.mStopped = stopped;
            fm.mStateSaved = stateSaved;
        } else {
            runnable.run();
        }
    }

    /**
     * Returns false for other manager types and when isStateSaved throws. A failure therefore
     * counts as not saved, and the action then runs without flag changes.
     */
    public static boolean isStateSaved(FragmentManager fragmentManager) {
        if (fragmentManager instanceof FragmentManagerImpl) {
            try {
                FragmentManagerImpl fm = (FragmentManagerImpl) fragmentManager;
                return fm.isStateSaved();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
