/*
 * Binds RemoveAdsDialogFragment's pay text and routes its taps to pay, passing along the tapped
 * view. Taps on the close image go to close. Lookups are required and throw when an id is missing
 * or a type differs. unbind clears the field and both listeners, and throws on a repeat call.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class RemoveAdsDialogFragment_ViewBinding implements Unbinder {
    public RemoveAdsDialogFragment target;

    public View viewPay;
    /**
     * The close image has no fragment field, so this reference is unbind's only way to reach it.
     */
    public View viewClose;

    public RemoveAdsDialogFragment_ViewBinding(final RemoveAdsDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'pay'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through, and pay forwards it to clickListener together
                // with the dialog.
                target.pay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }


    @Override
    public void unbind() {
        RemoveAdsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPay = null;

        viewPay.setOnClickListener(null);
        viewPay = null;
        viewClose.setOnClickListener(null);
        viewClose = null;


    }
}
