// Stand-in for Fragmentation (me.yokeyword:fragmentation): SupportFragment, a fragment of the stack,
// with lazy init, visible/invisible callbacks, start / pop and fragment results.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bundle savedState;
    private boolean supportVisible;
    private boolean firstVisible = true;
    /** Set by startForResult on the started fragment: who hears its result when it is popped. */
    private SupportFragment resultTarget;
    private int requestCode;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchVisible(false);
        } else if (isResumed()) {
            // Posted, since a pop-to shows this fragment and may hide it again in one go.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isResumed() && !isHidden()) {
                        dispatchVisible(true);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultTarget != null && isRemoving() && resultTarget.isAdded()) {
            resultTarget.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (!visible) {
            onSupportInvisible();
            return;
        }
        onSupportVisible();
        if (firstVisible) {
            firstVisible = false;
            onLazyInitView(savedState);
        }
    }

    /** Called once, after the first onSupportVisible, with the saved state (null when new). */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    /** Returns true when this fragment consumed the back press. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(getFragmentManager(), getId(), toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.resultTarget = this;
        to.requestCode = requestCode;
        start(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.startWithPopTo(getFragmentManager(), getId(), toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void pop() {
        TransactionDelegate.pop(getFragmentManager());
    }
}
