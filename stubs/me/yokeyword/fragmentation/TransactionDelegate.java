// Stand-in for Fragmentation (me.yokeyword:fragmentation): its fragment transactions, over AndroidX's
// FragmentManager. The fragments of a container form a stack: each start adds the new one and hides
// the one below in a back-stack entry named after the new fragment's class, so a pop shows it again.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import unnamed.Config2;
import unnamed.ErrorHandler;
import unnamed.SaveStateException;

final class TransactionDelegate {

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to) {
        add(fm, containerId, to, null);
    }

    static void start(FragmentManager fm, int containerId, ISupportFragment to) {
        add(fm, containerId, to, getTopFragment(fm));
    }

    /**
     * Pops down to the newest fragment of the target class (and it too when includeTarget), then
     * starts to above what is left.
     */
    static void startWithPopTo(FragmentManager fm, int containerId, ISupportFragment to, Class<?> target, boolean includeTarget) {
        Fragment targetFragment = fm.findFragmentByTag(target.getName());
        if (targetFragment == null || stateSaved(fm, "pop")) {
            start(fm, containerId, to);
            return;
        }
        List<ISupportFragment> stack = stack(fm);
        int index = stack.indexOf(targetFragment);
        ISupportFragment below = !includeTarget ? (ISupportFragment) targetFragment : index > 0 ? stack.get(index - 1) : null;
        fm.popBackStack(target.getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        add(fm, containerId, to, below);
    }

    static void pop(FragmentManager fm) {
        if (!stateSaved(fm, "pop")) {
            fm.popBackStack();
        }
    }

    static ISupportFragment getTopFragment(FragmentManager fm) {
        List<ISupportFragment> stack = stack(fm);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        return fragmentClass.cast(fm.findFragmentByTag(fragmentClass.getName()));
    }

    private static void add(FragmentManager fm, int containerId, ISupportFragment to, ISupportFragment below) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) to, tag).addToBackStack(tag);
        if (below != null) {
            ft.hide((Fragment) below);
        }
        stateSaved(fm, "commit");
        ft.commitAllowingStateLoss();
    }

    /** The added fragments of the stack, oldest first. */
    private static List<ISupportFragment> stack(FragmentManager fm) {
        List<ISupportFragment> stack = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment) {
                stack.add((ISupportFragment) f);
            }
        }
        return stack;
    }

    /** Reports an action after onSaveInstanceState to the configured handler. */
    private static boolean stateSaved(FragmentManager fm, String action) {
        if (!fm.isStateSaved()) {
            return false;
        }
        ErrorHandler handler = Config2.getInstance().getHandler();
        if (handler != null) {
            handler.onException(new SaveStateException(action));
        }
        return true;
    }
}
