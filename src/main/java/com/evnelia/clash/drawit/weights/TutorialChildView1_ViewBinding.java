package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Wires TutorialChildView1's fields to views by id. Each required lookup throws if its id is
 * missing or holds another type, so the layout must contain all fourteen views.
 */
public class TutorialChildView1_ViewBinding implements Unbinder {
    public TutorialChildView1 target;

    public TutorialChildView1_ViewBinding(TutorialChildView1 target, View source) {
        this.target = target;
        target.tvGuessTitleLeft = Utils.findRequiredViewAsType(source, 2131165613, "field 'tvGuessTitleLeft'", TextView.class);
        target.tvGuessTitleRight = Utils.findRequiredViewAsType(source, 2131165615, "field 'tvGuessTitleRight'", TextView.class);
        target.llTipTop = Utils.findRequiredViewAsType(source, 2131165429, "field 'llTipTop'", LinearLayout.class);
        target.tvContinue = Utils.findRequiredViewAsType(source, 2131165602, "field 'tvContinue'", TextView.class);
        target.tvDrawTip = Utils.findRequiredViewAsType(source, 2131165606, "field 'tvDrawTip'", TextView.class);
        target.cardPaintBoard = Utils.findRequiredViewAsType(source, 2131165310, "field 'cardPaintBoard'", CardView.class);
        target.paintedBoardView = Utils.findRequiredViewAsType(source, 2131165461, "field 'paintedBoardView'", PaintedBoardView.class);
        target.pvRocket = Utils.findRequiredViewAsType(source, 2131165474, "field 'pvRocket'", PropView.class);
        target.pvBottle = Utils.findRequiredViewAsType(source, 2131165473, "field 'pvBottle'", PropView.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, 2131165269, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.tvArrowDown = Utils.findRequiredViewAsType(source, 2131165586, "field 'tvArrowDown'", TextView.class);
        target.tvPropLeft = Utils.findRequiredViewAsType(source, 2131165636, "field 'tvPropLeft'", TextView.class);
        target.tvPropRight = Utils.findRequiredViewAsType(source, 2131165637, "field 'tvPropRight'", TextView.class);
        // Bound as a plain View with no type check, so any view type may sit at this id.
        target.tutorialTmpView = Utils.findRequiredView(source, 2131165582, "field 'tutorialTmpView'");
    }

    /**
     * May run only once. The target is nulled first, so a second call finds null and throws.
     */
    @Override
    public void unbind() {
        TutorialChildView1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every field stops the target holding its view references after unbinding.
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
