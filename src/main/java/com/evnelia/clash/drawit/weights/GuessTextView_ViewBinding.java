/*
 * Connects GuessTextView's four view fields to views found by id in the inflated result layout;
 * unbind clears them again.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class GuessTextView_ViewBinding implements Unbinder {
  public GuessTextView target;

  public GuessTextView_ViewBinding(GuessTextView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type. None of these views gets a
    // click listener, so unbind has only fields to clear.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvGuessRight = Utils.findRequiredViewAsType(source, R.id.tv_guess_right, "field 'tvGuessRight'", TextView.class);
    target.tvGuessRightBg = Utils.findRequiredViewAsType(source, R.id.tv_guess_right_bg, "field 'tvGuessRightBg'", TextView.class);
    target.rlDef = Utils.findRequiredViewAsType(source, R.id.rl_def, "field 'rlDef'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuessTextView target = this.target;
    // Calling unbind twice fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvGuessRight = null;
    target.tvGuessRightBg = null;
    target.rlDef = null;
  }
}
