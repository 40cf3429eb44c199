/*
 * Assigns the clock and tip text views of a ComeBackDialogFragment from its layout. It routes
 * clicks on ivClose to close through a debouncing listener that drops rapid repeats. unbind clears
 * the fields and the listener, and throws if called a second time.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class ComeBackDialogFragment_ViewBinding implements Unbinder {
    public ComeBackDialogFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    public View closeView;

    public ComeBackDialogFragment_ViewBinding(final ComeBackDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvClock = Utils.findRequiredViewAsType(source, R.id.tvClock, "field 'tvClock'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        ComeBackDialogFragment target = this.target;
        // target doubles as the bound flag; null means the binding is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClock = null;
        target.tvTip = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
