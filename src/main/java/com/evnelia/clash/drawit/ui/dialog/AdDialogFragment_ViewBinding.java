/*
 * Connects an AdDialogFragment to its inflated layout. The constructor looks up required views by
 * id, stores them in the fragment's fields, and attaches click listeners that forward to installAd
 * and close. unbind reverses this exactly once by nulling the fields and listeners; a second call
 * throws.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class AdDialogFragment_ViewBinding implements Unbinder {
    public AdDialogFragment target;

    /**
     * Kept so unbind can remove the listeners the constructor attached.
     */
    public View installAdView;
    public View closeView;

    public AdDialogFragment_ViewBinding(final AdDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or of another type; the quoted text names the field in
        // that error.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvOK, "method 'installAd'");
        installAdView = view;
        // The debouncing listener drops rapid repeat clicks before it calls the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.installAd();
            }
        });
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
        AdDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast with the exception above.
        this.target = null;

        target.ivImage = null;
        target.tvTip = null;

        installAdView.setOnClickListener(null);
        installAdView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
