/*
 * Binds LifeProgressView's llProgress field to the row container in its inflated layout and clears
 * it on unbind.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class LifeProgressView_ViewBinding implements Unbinder {
  public LifeProgressView target;

  public LifeProgressView_ViewBinding(LifeProgressView target, View source) {
    this.target = target;

    // Throws if ll_progress is missing or is not a LinearLayout; setMaxNum and setProgress depend
    // on this field.
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LifeProgressView target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProgress = null;
  }
}
