/*
 * Attaches a DailyRewardDialogFragment to its layout. Required views fill tvTip, rlCoin and
 * tvCoin, and each of the three box views gets a debouncing click listener that passes the clicked
 * view to box. ivClose forwards to close, and the same three box views also fill the animBoxs
 * array. unbind nulls the fields and detaches all four listeners, and throws if called twice.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;

public class DailyRewardDialogFragment_ViewBinding implements Unbinder {
    public DailyRewardDialogFragment target;

    /**
     * The box views are kept so unbind can detach their listeners.
     */
    public View box1View;
    public View box2View;
    public View box3View;
    public View closeView;

    public DailyRewardDialogFragment_ViewBinding(final DailyRewardDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.rlCoin = Utils.findRequiredViewAsType(source, R.id.rlCoin, "field 'rlCoin'", RelativeLayout.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.animBox1, "method 'box'");
        box1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so box can read its id and find the slot.
                target.box(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.animBox2, "method 'box'");
        box2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.box(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.animBox3, "method 'box'");
        box3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.box(p0);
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
        // Built in box1, box2, box3 order, which fixes the indices the fragment uses. Required
        // lookups throw rather than return null, so the filtered array always has three entries.
        target.animBoxs = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.animBox1, "field 'animBoxs'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.animBox2, "field 'animBoxs'", LottieAnimationView.class),
                Utils.findRequiredViewAsType(source, R.id.animBox3, "field 'animBoxs'", LottieAnimationView.class));
    }

    @Override
    public void unbind() {
        DailyRewardDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.rlCoin = null;
        target.tvCoin = null;
        target.animBoxs = null;

        // Each listener is detached before its reference is dropped, since the views may outlive
        // the binding.
        box1View.setOnClickListener(null);
        box1View = null;
        box2View.setOnClickListener(null);
        box2View = null;
        box3View.setOnClickListener(null);
        box3View = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
