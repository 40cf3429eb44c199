/*
 * Butter Knife binding for InternalAdActivity. The constructor finds the required views in the
 * inflated layout, stores them in the activity's fields and attaches debounced click listeners
 * that call onClose and onInstall. unbind undoes all of this once, clearing the fields and
 * listeners, and a second call throws.
 */
package com.evnelia.clash.drawit.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class InternalAdActivity_ViewBinding implements Unbinder {
  public InternalAdActivity target;

  public View closeView;

  public View installView;

  public InternalAdActivity_ViewBinding(final InternalAdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // The close button is both a field and a click target, so it is found untyped, then cast for
    // the field, and kept in closeView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onClose'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The install button has no field on the activity, only a click handler, so installView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.bt_install, "method 'onInstall'");
    installView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstall();
      }
    });
  }

  @Override
  public void unbind() {
    InternalAdActivity target = this.target;
    // target is set to null first, so a repeated unbind fails here rather than clearing views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
    target.btClose = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDesc = null;

    closeView.setOnClickListener(null);
    closeView = null;
    installView.setOnClickListener(null);
    installView = null;
  }
}
