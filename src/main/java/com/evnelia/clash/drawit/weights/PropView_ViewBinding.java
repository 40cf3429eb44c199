/*
 * Connects a PropView to its inflated layout. It looks up the rl_bg and tv_num views and stores
 * them in the view's fields, and unbind sets those fields back to null. The binding can be cleared
 * only once; a second unbind throws.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class PropView_ViewBinding implements Unbinder {
  public PropView target;

  public PropView_ViewBinding(PropView target, View source) {
    this.target = target;

    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PropView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBg = null;
    target.tvNum = null;
  }
}
