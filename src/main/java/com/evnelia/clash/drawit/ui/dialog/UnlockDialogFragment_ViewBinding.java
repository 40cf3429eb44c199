/*
 * Finds UnlockDialogFragment's word label, UnlockView and content layout by id and assigns them,
 * and unbind nulls them again, throwing if called twice. No click listeners are set here, because
 * the fragment sets its own content tap listener.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.UnlockView;

public class UnlockDialogFragment_ViewBinding implements Unbinder {
  public UnlockDialogFragment target;

  public UnlockDialogFragment_ViewBinding(UnlockDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.unlockView = Utils.findRequiredViewAsType(source, R.id.uv, "field 'unlockView'", UnlockView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnlockDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.unlockView = null;
    target.llContent = null;
  }
}
