/*
 * Connects a ReliveCountDownTimer to its inflated layout by assigning the ring_view and tv_time
 * views to ringView and tvTime. unbind clears both fields and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class ReliveCountDownTimer_ViewBinding implements Unbinder {
  public ReliveCountDownTimer target;

  public ReliveCountDownTimer_ViewBinding(ReliveCountDownTimer target, View source) {
    this.target = target;

    target.ringView = Utils.findRequiredViewAsType(source, R.id.ring_view, "field 'ringView'", RingView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ReliveCountDownTimer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ringView = null;
    target.tvTime = null;
  }
}
