/*
 * Binds ReliveDialogFragment's timer, its two option rows and the coin price text and icon. It
 * routes taps on the ad row, the coin row and the close image to adRelive, coinRelive and close.
 * Every lookup is required, so a missing id or a mismatched type throws during binding, naming the
 * field or method in the message. unbind nulls the five fields, detaches the three listeners and
 * throws if run a second time.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.ReliveCountDownTimer;

public class ReliveDialogFragment_ViewBinding implements Unbinder {
    public ReliveDialogFragment target;

    /**
     * The clickable views are kept here so unbind can reach them. The close image has no fragment
     * field at all.
     */
    public View viewReliveAd;
    public View viewReliveCoin;
    public View viewClose;

    public ReliveDialogFragment_ViewBinding(final ReliveDialogFragment target, View source) {
        this.target = target;

        View view;
        target.reliveCountDownTimer = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'reliveCountDownTimer'", ReliveCountDownTimer.class);
        // The row is looked up once and serves as both the llReliveAd field and the ad click
        // source.
        view = Utils.findRequiredView(source, R.id.ll_relive_ad, "field 'llReliveAd' and method 'adRelive'");
        target.llReliveAd = Utils.castView(view, R.id.ll_relive_ad, "field 'llReliveAd'", LinearLayout.class);
        viewReliveAd = view;
        // Debounced, which keeps a quick double tap from reporting onAdRelive twice before the
        // dialog is dismissed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.adRelive();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_relive_coin, "field 'llReliveCoin' and method 'coinRelive'");
        target.llReliveCoin = Utils.castView(view, R.id.ll_relive_coin, "field 'llReliveCoin'", LinearLayout.class);
        viewReliveCoin = view;
        // Same pattern for the coin row. A disabled row delivers no click to this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.coinRelive();
            }
        });
        // The price text and the icon are bound as fields only, with no click handlers of their
        // own.
        target.tvReliveCoin = Utils.findRequiredViewAsType(source, R.id.tv_relive_coin, "field 'tvReliveCoin'", TextView.class);
        target.tvReliveCoinIcon = Utils.findRequiredViewAsType(source, R.id.tv_relive_coin_icon, "field 'tvReliveCoinIcon'", TextView.class);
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
        ReliveDialogFragment target = this.target;
        // The null check makes a repeated unbind throw instead of dereferencing cleared listener
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reliveCountDownTimer = null;
        target.llReliveAd = null;
        target.llReliveCoin = null;
        target.tvReliveCoin = null;
        target.tvReliveCoinIcon = null;

        // Detaching the listeners removes the references from the views back to the fragment.
        viewReliveAd.setOnClickListener(null);
        viewReliveAd = null;
        viewReliveCoin.setOnClickListener(null);
        viewReliveCoin = null;
        viewClose.setOnClickListener(null);
        viewClose = null;


    }
}
