/*
 * Connects a NoCoinDialogFragment to its layout: the constructor assigns the required WordsView
 * and sends clicks on the ad row to ad() and on the close text to close(). unbind() clears the
 * field and both listeners and may run only once.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.WordsView;

public class NoCoinDialogFragment_ViewBinding implements Unbinder {
  public NoCoinDialogFragment target;

  /**
   * The two clickable views are kept only so unbind() can remove their listeners.
   */
  public View viewAd;

  public View viewClose;

  public NoCoinDialogFragment_ViewBinding(final NoCoinDialogFragment target, View source) {
    this.target = target;

    View view;
    target.wordsView = Utils.findRequiredViewAsType(source, R.id.words_view, "field 'wordsView'", WordsView.class);
    view = Utils.findRequiredView(source, R.id.ll_ad, "method 'ad'");
    viewAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ad();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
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
    // Held locally because this.target is set to null before the fragment's wordsView field is
    // cleared.
    NoCoinDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordsView = null;

    viewAd.setOnClickListener(null);
    viewAd = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
