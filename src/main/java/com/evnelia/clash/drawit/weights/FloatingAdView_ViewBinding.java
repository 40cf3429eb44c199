/*
 * Connects FloatingAdView to its inflated layout. The constructor looks up ivAd, tvName and the
 * click button in the source view and routes button clicks to clickAd. unbind reverses all of
 * this, and it can run only once.
 */
package com.evnelia.clash.drawit.weights;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;

public class FloatingAdView_ViewBinding implements Unbinder {
  public FloatingAdView target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  public View clickAdView;

  public FloatingAdView_ViewBinding(final FloatingAdView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong type; the quoted text names the
    // member in that error.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_click_ad, "method 'clickAd'");
    clickAdView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls clickAd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAd();
      }
    });
  }

  @Override
  public void unbind() {
    FloatingAdView target = this.target;
    // A second unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvName = null;

    clickAdView.setOnClickListener(null);
    clickAdView = null;
  }
}
