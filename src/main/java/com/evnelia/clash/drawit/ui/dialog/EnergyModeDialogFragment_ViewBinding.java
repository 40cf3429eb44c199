/*
 * Connects an EnergyModeDialogFragment to its layout: the three option views all send clicks to
 * energyMode, passing the tapped view so the fragment can tell them apart, and the close icon
 * sends clicks to close(). Each view is kept in a field so unbind() can detach its listener.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class EnergyModeDialogFragment_ViewBinding implements Unbinder {
  public EnergyModeDialogFragment target;

  public View viewWay1;

  public View viewWay2;

  public View viewWay3;

  public View viewClose;

  public EnergyModeDialogFragment_ViewBinding(final EnergyModeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_way_1, "method 'energyMode'");
    viewWay1 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0, the clicked view, is forwarded unchanged so the dialog's listener can tell which of
        // the three options was chosen.
        target.energyMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_way_2, "method 'energyMode'");
    viewWay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.energyMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_way_3, "method 'energyMode'");
    viewWay3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.energyMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind() may run only once: target is cleared first, so a repeat call throws before touching
    // the view fields it already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewWay1.setOnClickListener(null);
    viewWay1 = null;
    viewWay2.setOnClickListener(null);
    viewWay2 = null;
    viewWay3.setOnClickListener(null);
    viewWay3 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
