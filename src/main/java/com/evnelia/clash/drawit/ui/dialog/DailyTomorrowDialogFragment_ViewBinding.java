/*
 * Connects a DailyTomorrowDialogFragment to its inflated view: the constructor finds the close
 * view in the source layout and sends its clicks to the fragment's close(), and unbind() undoes
 * that once.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class DailyTomorrowDialogFragment_ViewBinding implements Unbinder {
  public DailyTomorrowDialogFragment target;

  public View viewClose;

  public DailyTomorrowDialogFragment_ViewBinding(final DailyTomorrowDialogFragment target,
      View source) {
    this.target = target;

    View view;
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
    // A second unbind() call fails fast with IllegalStateException, because the first call has
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
