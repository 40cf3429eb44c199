/*
 * Assigns each of the eight bound view fields of an OtherPlayerView from an inflated layout, and
 * clears them again on unbind. The constructor looks up each id in source and casts the view,
 * using the quoted field name in the error raised when a view is missing or has the wrong type.
 * After unbind the target no longer references those child views.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.frame.FrameView;

public class OtherPlayerView_ViewBinding implements Unbinder {
  public OtherPlayerView target;

  public OtherPlayerView_ViewBinding(OtherPlayerView target, View source) {
    this.target = target;

    target.frameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'frameView'", FrameView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottie_attack, "field 'animationView'", LottieAnimationView.class);
    target.lifeProgressView = Utils.findRequiredViewAsType(source, R.id.lpv, "field 'lifeProgressView'", LifeProgressView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivTmp = Utils.findRequiredViewAsType(source, R.id.iv_tmp, "field 'ivTmp'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtherPlayerView target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameView = null;
    target.tvName = null;
    target.tvRecord = null;
    target.animationView = null;
    target.lifeProgressView = null;
    target.tvBg = null;
    target.tvTip = null;
    target.ivTmp = null;
  }
}
