/*
 * Base class for full-screen dialogs built on DialogFragment. onCreateView wraps the subclass
 * layout in a shared container, calls initViews, binds views with ButterKnife and then calls
 * onViewsBound, in that order. The dialog window gets no title, a transparent background and
 * full-screen size, ignores outside touches, and sends back key presses to handleBackPressed.
 * Creation and destruction play a click sound and a short vibration when the hook allows it.
 * onDestroy also notifies the dismiss listener and disposes registered subscriptions.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.evnelia.clash.drawit.R;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseDialogFragment2 extends DialogFragment implements BaseView 
{
    /**
     * Called from onDestroy, so it fires whenever the fragment is destroyed and not only after an
     * explicit dismiss.
     */
    public DismissListener dismissListener;
    public ClickListener clickListener;
    /**
     * Filled by subclasses or callers; onDestroy disposes every entry that is still active and
     * then drops the list.
     */
    public List<Disposable> disposables;

    /**
     * Returning -1 means the subclass has no layout of its own and binds directly against the
     * shared content container.
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void dismiss() {
        // Dismissing with state loss allowed avoids the IllegalStateException that dismiss throws
        // after the host has saved its state.
        this.dismissAllowingStateLoss();
    }

    /**
     * Hook that runs after ButterKnife binding, so bound view fields can be used here but not
     * inside initViews.
     */
    public void onViewsBound() {
    }

    /**
     * Return true to consume the back key; false lets the dialog's default back handling run.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Gates the click sound and 20 ms vibration played in onCreate and onDestroy; subclasses
     * return false to stay silent.
     */
    public boolean isEventTrackingEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventTrackingEnabled()) {
            SoundManager.getInstance().playEffect(R.raw.click);
            TimerHelper.getInstance().vibrate(20);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of the back key is routed to the hook; every other key event
                // falls through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return handleBackPressed();
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutRes = this.getLayoutId();

        // Inflated with no parent; only its content RelativeLayout is used as the container for
        // the subclass layout.
        View parent = inflater.inflate(R.layout.base_dialog_fragment_layout1, null);
        RelativeLayout realParent = parent.findViewById(R.id.content);

        if (layoutRes == -1) {
            // initViews runs before binding, so view fields injected by ButterKnife are still
            // unset when it is called.
            initViews();
            ButterKnife.bind(this, realParent);
            onViewsBound();
            return realParent;
        }
        else {
            // With attachToRoot true, inflate returns the root, so view is the content container
            // that now holds the subclass layout.
            View view = inflater.inflate(layoutRes, realParent, true);
            initViews();
            ButterKnife.bind(this, view);
            onViewsBound();
            return view;
        }
    }

    @Override
    public void onDestroy() {
        if(isEventTrackingEnabled()) {
            SoundManager.getInstance().playEffect(R.raw.click);
            TimerHelper.getInstance().vibrate(20);
        }
        // The sound and vibration run before super.onDestroy, and the listener and disposal run
        // after it.
        super.onDestroy();
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }

        if (disposables != null) {
            for (Disposable d : disposables) {
                // Already disposed entries are skipped so each subscription is disposed at most
                // once here.
                if (!d.isDisposed()) {
                    d.dispose();
                }
            }

            // Clearing the list keeps a later pass from iterating the same subscriptions again.
            disposables = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart, once the dialog exists, so window size and outside-touch
        // settings apply to the live window.
        getDialog().setCanceledOnTouchOutside(false);
        // Makes the window fill the screen in both directions instead of wrapping the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnDismissListener(DismissListener l) {
        this.dismissListener = l;
    }

    public void setOnClickListener(ClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Resets the dismissed/shown flags through reflection on a fresh instance
        try {
            Class<?> mDialogFragment = Class.forName("androidx.fragment.app.DialogFragment");
            Object obj = mDialogFragment.getConstructor().newInstance();
            Field mDismissed = mDialogFragment.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(obj, false);
            Field mShownByMe = mDialogFragment.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(obj, false);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Any exception from the reflection block is only printed, so the fragment is still added
        // and shown.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    public interface ClickListener {
        void onClick(BaseDialogFragment2 dialog, View view);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
