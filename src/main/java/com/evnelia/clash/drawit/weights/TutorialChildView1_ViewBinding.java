/*
 * Connects a TutorialChildView1 to the views inside a layout. The constructor looks up each
 * required view by ID under source, casts it to its field's type and stores it on the target.
 * unbind later nulls those fields so the target stops holding them. Construction must come first,
 * and unbind may run only once.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import com.evnelia.clash.drawit.R;

public class TutorialChildView1_ViewBinding implements Unbinder {
    public TutorialChildView1 target;

    /**
     * Each Utils.findRequiredViewAsType call throws if the ID is absent from source or if the view
     * has another class, so a layout missing any of these views fails here rather than at first
     * use. The quoted string only names the field in that error.
     */
    public TutorialChildView1_ViewBinding(TutorialChildView1 target, View source) {
        this.target = target;
        target.tvGuessTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_guess_title_left, "field 'tvGuessTitleLeft'", TextView.class);
        target.tvGuessTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_guess_title_right, "field 'tvGuessTitleRight'", TextView.class);
        target.llTipTop = Utils.findRequiredViewAsType(source, R.id.ll_tip_top, "field 'llTipTop'", LinearLayout.class);
        target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
        target.tvDrawTip = Utils.findRequiredViewAsType(source, R.id.tv_draw_tip, "field 'tvDrawTip'", TextView.class);
        target.cardPaintBoard = Utils.findRequiredViewAsType(source, R.id.card_paint_board, "field 'cardPaintBoard'", CardView.class);
        // paintedBoardView is found under R.id.iv_tools, not under an ID matching its field name,
        // and the cast requires that view to be a PaintedBoardView.
        target.paintedBoardView = Utils.findRequiredViewAsType(source, R.id.iv_tools, "field 'paintedBoardView'", PaintedBoardView.class);
        target.pvRocket = Utils.findRequiredViewAsType(source, R.id.pv_rocket, "field 'pvRocket'", PropView.class);
        target.pvBottle = Utils.findRequiredViewAsType(source, R.id.pv_bottle, "field 'pvBottle'", PropView.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.tvArrowDown = Utils.findRequiredViewAsType(source, R.id.tv_arrow_down, "field 'tvArrowDown'", TextView.class);
        target.tvPropLeft = Utils.findRequiredViewAsType(source, R.id.tv_prop_left, "field 'tvPropLeft'", TextView.class);
        target.tvPropRight = Utils.findRequiredViewAsType(source, R.id.tv_prop_right, "field 'tvPropRight'", TextView.class);
        // Bound as a plain View with no cast, so any view type under this ID is accepted.
        target.tutorialTmpView = Utils.findRequiredView(source, R.id.tutorial_tmp_view, "field 'tutorialTmpView'");
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields means a second unbind hits the null check and
        // throws instead of silently repeating.
        TutorialChildView1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvGuessTitleLeft = null;
        target.tvGuessTitleRight = null;
        target.llTipTop = null;
        target.tvContinue = null;
        target.tvDrawTip = null;
        target.cardPaintBoard = null;
        target.paintedBoardView = null;
        target.pvRocket = null;
        target.pvBottle = null;
        target.lottieAnimationView = null;
        target.tvArrowDown = null;
        target.tvPropLeft = null;
        target.tvPropRight = null;
        target.tutorialTmpView = null;
    }
}
