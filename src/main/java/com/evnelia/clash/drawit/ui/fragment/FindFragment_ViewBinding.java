/*
 * Binds FindFragment's animFind field to the anim_find view, throwing if that view is missing or
 * is not a LottieAnimationView, and unbind sets the field back to null; a second unbind throws
 * IllegalStateException.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;

public class FindFragment_ViewBinding implements Unbinder {
  public FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.animFind = Utils.findRequiredViewAsType(source, R.id.anim_find, "field 'animFind'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animFind = null;
  }
}
