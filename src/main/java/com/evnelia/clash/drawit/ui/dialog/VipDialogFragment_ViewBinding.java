/*
 * Connects VipDialogFragment's annotated fields and click handlers to views in a given view tree,
 * then undoes it. The constructor looks up each id, writes the TextView fields straight into the
 * fragment and keeps every clickable view so unbind can detach its listener. unbind clears the
 * fragment's fields and these references and may run only once.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class VipDialogFragment_ViewBinding implements Unbinder {
  public VipDialogFragment target;

  public View monthView;

  public View weekView;

  public View restorePurchaseView;

  public View cancelView;

  public VipDialogFragment_ViewBinding(final VipDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field or method in that message.
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desk, "field 'tvVipDesc'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    // tv_month is both a bound field and a click target, so it is looked up once and cast
    // separately; rl_week has no field, only the week handler.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'month'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    monthView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap runs month() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_week, "method 'week'");
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.week();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_purchase, "method 'restorePurchase'");
    restorePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restorePurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    VipDialogFragment target = this.target;
    // A second call throws here instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipDesc = null;
    target.tvFree = null;
    target.tvWeek = null;
    target.tvMonth = null;

    monthView.setOnClickListener(null);
    monthView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    restorePurchaseView.setOnClickListener(null);
    restorePurchaseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
