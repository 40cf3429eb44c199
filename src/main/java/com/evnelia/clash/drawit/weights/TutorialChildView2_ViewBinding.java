/*
 * Wires a TutorialChildView2 to its layout. The constructor stores each required view in the
 * target's fields and installs click listeners that forward taps to selfPlayer and otherPlayer;
 * unbind reverses both. The four view fields keep the clicked views so unbind can detach their
 * listeners after the target's fields are cleared. Construction must come before unbind, which may
 * run only once.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class TutorialChildView2_ViewBinding implements Unbinder {
    public TutorialChildView2 target;
    /**
     * Hold the views that received click listeners, in the order self player, left, middle, right;
     * they exist only so unbind can remove those listeners.
     */
    public View view2131165522;
    public View view2131165456;
    public View view2131165457;
    public View view2131165458;

    public TutorialChildView2_ViewBinding(final TutorialChildView2 target, View source) {
        this.target = target;
        View view = source;
        // One lookup serves both the field and the click listener, and the description string
        // names both so a missing view reports each use.
        View selfView = Utils.findRequiredView(view, R.id.svp_player, "field 'selfPlayerView' and method 'selfPlayer'");
        target.selfPlayerView = Utils.castView(selfView, R.id.svp_player, "field 'selfPlayerView'", SelfPlayerView.class);
        this.view2131165522 = selfView;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, and
        // selfPlayer's own flag then limits it to one effective tap.
        selfView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selfPlayer();
            }
        });
        target.tvTutorial_1 = Utils.findRequiredViewAsType(view, R.id.tv_tutorial_1, "field 'tvTutorial_1'", TextView.class);
        target.tvTutorial_2 = Utils.findRequiredViewAsType(view, R.id.tv_tutorial_2, "field 'tvTutorial_2'", TextView.class);
        target.pvRocket = Utils.findRequiredViewAsType(view, R.id.pv_rocket, "field 'pvRocket'", PropView.class);
        target.pvBottle = Utils.findRequiredViewAsType(view, R.id.pv_bottle, "field 'pvBottle'", PropView.class);
        target.tvHandRight = Utils.findRequiredViewAsType(view, R.id.tv_hand_right, "field 'tvHandRight'", TextView.class);
        target.tvHandCenter = Utils.findRequiredViewAsType(view, R.id.tv_hand_center, "field 'tvHandCenter'", TextView.class);
        View otherView1 = Utils.findRequiredView(view, R.id.opv_left, "method 'otherPlayer'");
        this.view2131165456 = otherView1;
        otherView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked View to OtherPlayerView, so otherPlayer receives the
                // very view that was tapped and can measure it.
                target.otherPlayer(Utils.castParam(v, "doClick", 0, "otherPlayer", 0, OtherPlayerView.class));
            }
        });
        View otherView2 = Utils.findRequiredView(view, R.id.opv_middle, "method 'otherPlayer'");
        this.view2131165457 = otherView2;
        otherView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.otherPlayer(Utils.castParam(v, "doClick", 0, "otherPlayer", 0, OtherPlayerView.class));
            }
        });
        View otherView3 = Utils.findRequiredView(view, R.id.opv_right, "method 'otherPlayer'");
        this.view2131165458 = otherView3;
        otherView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.otherPlayer(Utils.castParam(v, "doClick", 0, "otherPlayer", 0, OtherPlayerView.class));
            }
        });
        // The same three IDs are looked up again for the array, in left, middle, right order;
        // bindOtherPlayers pairs this index order with the players list. Each lookup throws when
        // its view is missing, so arrayFilteringNull has no nulls to drop and all three remain.
        target.otherPlayerViews = Utils.arrayFilteringNull(new OtherPlayerView[]{Utils.findRequiredViewAsType(view, R.id.opv_left, "field 'otherPlayerViews'", OtherPlayerView.class), Utils.findRequiredViewAsType(view, R.id.opv_middle, "field 'otherPlayerViews'", OtherPlayerView.class), Utils.findRequiredViewAsType(view, R.id.opv_right, "field 'otherPlayerViews'", OtherPlayerView.class)});
    }

    @Override
    public void unbind() {
        TutorialChildView2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.selfPlayerView = null;
        target.tvTutorial_1 = null;
        target.tvTutorial_2 = null;
        target.pvRocket = null;
        target.pvBottle = null;
        target.tvHandRight = null;
        target.tvHandCenter = null;
        target.otherPlayerViews = null;
        // Detached through the stored references, since the target's fields were already nulled
        // above.
        this.view2131165522.setOnClickListener(null);
        this.view2131165522 = null;
        this.view2131165456.setOnClickListener(null);
        this.view2131165456 = null;
        this.view2131165457.setOnClickListener(null);
        this.view2131165457 = null;
        this.view2131165458.setOnClickListener(null);
        this.view2131165458 = null;
    }
}
