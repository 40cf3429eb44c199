/*
 * Binds WordsFragment's four view fields and routes clicks on the back view to
 * WordsFragment.back(). unbind() nulls the fields and removes the click listener. Lookups throw if
 * an id is missing, and a second unbind() call throws.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.LotteryView;
import com.evnelia.clash.drawit.weights.WordsView;

public class WordsFragment_ViewBinding implements Unbinder {
  public WordsFragment target;

  /**
   * Kept so unbind() can detach the listener, which holds a reference to the fragment.
   */
  public View backView;

  public WordsFragment_ViewBinding(final WordsFragment target, View source) {
    this.target = target;

    View view;
    target.tvUnlock = Utils.findRequiredViewAsType(source, R.id.tvUnlock, "field 'tvUnlock'", TextView.class);
    target.wordsView = Utils.findRequiredViewAsType(source, R.id.wordsView, "field 'wordsView'", WordsView.class);
    target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lotteryView, "field 'lotteryView'", LotteryView.class);
    target.tmpView = Utils.findRequiredView(source, R.id.tmp_view, "field 'tmpView'");
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
    // handled the first one, so a quick double tap does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnlock = null;
    target.wordsView = null;
    target.lotteryView = null;
    target.tmpView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
