/*
 * Connects LotteryView's wheel image and ad label to its inflated layout and routes spin button
 * clicks to spin. unbind undoes all of this, and it can run only once.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class LotteryView_ViewBinding implements Unbinder {
  public LotteryView target;

  /**
   * Kept so unbind can remove the click listener from the spin button.
   */
  public View spinView;

  public LotteryView_ViewBinding(final LotteryView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type; the message names the member.
    target.ivSpinnerBg = Utils.findRequiredViewAsType(source, R.id.iv_spinner_bg, "field 'ivSpinnerBg'", ImageView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_spin, "method 'spin'");
    spinView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls spin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spin();
      }
    });
  }

  @Override
  public void unbind() {
    LotteryView target = this.target;
    // Unbinding twice fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpinnerBg = null;
    target.tvAd = null;

    spinView.setOnClickListener(null);
    spinView = null;
  }
}
