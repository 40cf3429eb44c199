/*
 * Connects NoLifeDialogFragment's annotated fields to views in the inflated layout and wires its
 * three clickable views to coinLife, adLife and clickParent; unbind undoes all of it. Every lookup
 * is required, so a missing id or a wrong view type throws during construction, with the quoted
 * field or method name in the message. The clickable views are also kept in fields of their own,
 * so unbind can clear their listeners after nulling the fragment's fields.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.LifeTextView;
import com.evnelia.clash.drawit.weights.MultiAnimView;

public class NoLifeDialogFragment_ViewBinding implements Unbinder {
    public NoLifeDialogFragment target;

    /**
     * rl_parent has no field on the fragment, so this reference is unbind's only handle to it.
     */
    public View viewCoinLife;
    public View viewAdLife;
    public View viewParent;

    public NoLifeDialogFragment_ViewBinding(final NoLifeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.targetView = Utils.findRequiredView(source, R.id.target_view, "field 'targetView'");
        target.multiAnimView = Utils.findRequiredViewAsType(source, R.id.multi_anim_view, "field 'multiAnimView'", MultiAnimView.class);
        target.tvCoinLife = Utils.findRequiredViewAsType(source, R.id.tv_coin_life, "field 'tvCoinLife'", TextView.class);
        target.tvAdLife = Utils.findRequiredViewAsType(source, R.id.tv_ad_life, "field 'tvAdLife'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.ltvLife = Utils.findRequiredViewAsType(source, R.id.ltv_life, "field 'ltvLife'", LifeTextView.class);
        // One lookup serves both the rlCoin field and the click handler, and castView checks that
        // the view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_coin, "field 'rlCoin' and method 'coinLife'");
        target.rlCoin = Utils.castView(view, R.id.rl_coin, "field 'rlCoin'", RelativeLayout.class);
        viewCoinLife = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap from
        // calling coinLife twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.coinLife();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ad, "field 'rlAd' and method 'adLife'");
        target.rlAd = Utils.castView(view, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        viewAdLife = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.adLife();
            }
        });
        // The parent layout is bound only for its click, which dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.rl_parent, "method 'clickParent'");
        viewParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickParent();
            }
        });
    }


    @Override
    public void unbind() {
        NoLifeDialogFragment target = this.target;
        // A second call throws, because target was already set to null. The local copy lets the
        // fields be cleared after this.target is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.targetView = null;
        target.multiAnimView = null;
        target.tvCoinLife = null;
        target.tvAdLife = null;
        target.tvCoin = null;
        target.ltvLife = null;
        target.rlCoin = null;
        target.rlAd = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        viewCoinLife.setOnClickListener(null);
        viewCoinLife = null;
        viewAdLife.setOnClickListener(null);
        viewAdLife = null;
        viewParent.setOnClickListener(null);
        viewParent = null;


    }
}
