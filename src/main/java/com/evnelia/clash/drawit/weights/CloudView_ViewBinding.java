/*
 * Assigns CloudView's five cloud text fields from the view hierarchy passed as source, and nulls
 * them in unbind(). Each lookup throws if its id is missing or the view is not a TextView, and a
 * second unbind() call throws.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class CloudView_ViewBinding implements Unbinder {
  public CloudView target;

  /**
   * For CloudView, source is the root inflated from the cloud_view layout and passed through
   * ButterKnife.bind in initView.
   */
  public CloudView_ViewBinding(CloudView target, View source) {
    this.target = target;

    target.tvCloud46 = Utils.findRequiredViewAsType(source, R.id.tvCloud46, "field 'tvCloud46'", TextView.class);
    target.tvCloud46_1 = Utils.findRequiredViewAsType(source, R.id.tvCloud46_1, "field 'tvCloud46_1'", TextView.class);
    target.tvCloud46_2 = Utils.findRequiredViewAsType(source, R.id.tvCloud46_2, "field 'tvCloud46_2'", TextView.class);
    target.tvCloud46_3 = Utils.findRequiredViewAsType(source, R.id.tvCloud46_3, "field 'tvCloud46_3'", TextView.class);
    target.tvCloud46_4 = Utils.findRequiredViewAsType(source, R.id.tvCloud46_4, "field 'tvCloud46_4'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudView target = this.target;
    // A null target means unbind() already ran, so the second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCloud46 = null;
    target.tvCloud46_1 = null;
    target.tvCloud46_2 = null;
    target.tvCloud46_3 = null;
    target.tvCloud46_4 = null;
  }
}
