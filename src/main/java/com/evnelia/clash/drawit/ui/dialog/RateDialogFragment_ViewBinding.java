/*
 * Binds RateDialogFragment's Lottie view and routes taps on the close image and the rate button to
 * close() and rate(). Every lookup is required, so a missing id or wrong type throws during
 * binding. unbind releases the field and both listeners, and rejects a second call with an
 * exception.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;

public class RateDialogFragment_ViewBinding implements Unbinder {
    public RateDialogFragment target;

    /**
     * Neither clickable view has a field on the fragment, so these references are what unbind uses
     * to detach their listeners.
     */
    public View viewClose;
    public View viewRate;

    public RateDialogFragment_ViewBinding(final RateDialogFragment target, View source) {
        this.target = target;

        View view;
        target.animationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'animationView'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rate, "method 'rate'");
        viewRate = view;
        // Debounced, which keeps a fast double tap from opening the store page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rate();
            }
        });
    }


    @Override
    public void unbind() {
        RateDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check instead of touching
        // fields twice.
        this.target = null;

        target.animationView = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewRate.setOnClickListener(null);
        viewRate = null;


    }
}
