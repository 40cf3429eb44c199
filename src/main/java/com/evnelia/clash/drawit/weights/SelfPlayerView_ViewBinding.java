/*
 * Connects a SelfPlayerView to its inflated layout by assigning the tv_record, tv_name,
 * life_progress_view and tv_tmp_bg views to its four fields. unbind sets them back to null. The
 * binding can be cleared only once; a second unbind throws IllegalStateException.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class SelfPlayerView_ViewBinding implements Unbinder {
  public SelfPlayerView target;

  public SelfPlayerView_ViewBinding(SelfPlayerView target, View source) {
    this.target = target;

    // Each lookup throws if its id is not found in source, naming the field in the message.
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lifeProgressView = Utils.findRequiredViewAsType(source, R.id.life_progress_view, "field 'lifeProgressView'", LifeProgressView.class);
    target.tvTmpBg = Utils.findRequiredViewAsType(source, R.id.tv_tmp_bg, "field 'tvTmpBg'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfPlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecord = null;
    target.tvName = null;
    target.lifeProgressView = null;
    target.tvTmpBg = null;
  }
}
