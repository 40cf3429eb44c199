/*
 * Assigns the animation view and root layout of an AdsErrorDialogFragment from its layout, failing
 * if either is missing. unbind nulls them again and may run only once.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;

public class AdsErrorDialogFragment_ViewBinding implements Unbinder {
  public AdsErrorDialogFragment target;

  public AdsErrorDialogFragment_ViewBinding(AdsErrorDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type; the quoted text
    // labels the field in that error.
    target.animError = Utils.findRequiredViewAsType(source, R.id.animError, "field 'animError'", LottieAnimationView.class);
    target.rlContext = Utils.findRequiredViewAsType(source, R.id.rlContext, "field 'rlContext'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdsErrorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animError = null;
    target.rlContext = null;
  }
}
