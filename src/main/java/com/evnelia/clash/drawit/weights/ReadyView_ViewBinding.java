/*
 * Connects a ReadyView to its inflated layout by assigning the iv_image view to ivImage. unbind
 * clears that field, and a second unbind throws IllegalStateException.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class ReadyView_ViewBinding implements Unbinder {
  public ReadyView target;

  public ReadyView_ViewBinding(ReadyView target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReadyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
