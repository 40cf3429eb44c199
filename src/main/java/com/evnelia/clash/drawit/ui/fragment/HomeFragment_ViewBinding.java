/*
 * Connects the home screen fragment's view fields and click handlers to the views of an inflated
 * layout, and later takes those links apart again. The constructor looks up each required view in
 * source, casts it to the field's declared type and stores it on the target. Views that have a
 * handler also get a debouncing click listener that forwards to the matching target method, and
 * they are kept in this object's view fields. unbind reverses all of this: it clears the target's
 * fields, detaches each stored listener and drops the references, and it succeeds only once per
 * binding.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.CloudView;
import com.evnelia.clash.drawit.weights.FloatingAdView;
import com.evnelia.clash.drawit.weights.LifeTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  public HomeFragment target;

  /**
   * This and the view fields below hold only the views that carry a click listener, so that unbind
   * can detach each listener later.
   */
  public View view2131165643;

  public View view2131165266;

  public View view2131165604;

  public View view2131165647;

  public View view2131165633;

  public View view2131165305;

  public View view2131165591;

  public View view2131165306;

  public View view2131165497;

  public View view2131165320;

  /**
   * Precondition: source must contain every id used here. findRequiredView throws
   * IllegalStateException, with the description text in its message, when an id is missing, and
   * castView throws when the view has the wrong type, so a layout change shows up at bind time
   * instead of as a later null pointer.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, because this one view feeds both and a
    // lookup failure should point at both.
    view = Utils.findRequiredView(source, R.id.removeAdTv, "field 'tvRemoveAd' and method 'removeAd'");
    target.tvRemoveAd = Utils.castView(view, R.id.removeAdTv, "field 'tvRemoveAd'", TextView.class);
    view2131165643 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // and that gate is shared by all such listeners, so quick taps on two different home buttons
    // fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAd();
      }
    });
    // These views are bound to fields only, with no handler, so no reference is kept here for
    // unbind.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.coinTv, "field 'tvCoin'", TextView.class);
    target.ltvLife = Utils.findRequiredViewAsType(source, R.id.lifeTv, "field 'ltvLife'", LifeTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.roleAnimView, "field 'roleLottieAnimView' and method 'role'");
    target.roleLottieAnimView = Utils.castView(view, R.id.roleAnimView, "field 'roleLottieAnimView'", LottieAnimationView.class);
    view2131165266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.role();
      }
    });
    view = Utils.findRequiredView(source, R.id.dailyRewardTv, "field 'tvDailyReward' and method 'dailyReward'");
    target.tvDailyReward = Utils.castView(view, R.id.dailyRewardTv, "field 'tvDailyReward'", TextView.class);
    view2131165604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailyReward();
      }
    });
    target.animArrow = Utils.findRequiredViewAsType(source, R.id.animArrow, "field 'animArrow'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.settingTv, "field 'tvSetting' and method 'setting'");
    target.tvSetting = Utils.castView(view, R.id.settingTv, "field 'tvSetting'", TextView.class);
    view2131165647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.pvTv, "field 'tvPlay' and method 'play'");
    target.tvPlay = Utils.castView(view, R.id.pvTv, "field 'tvPlay'", TextView.class);
    view2131165633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.floatingAdView = Utils.findRequiredViewAsType(source, R.id.floatingAdView, "field 'floatingAdView'", FloatingAdView.class);
    target.tvSun = Utils.findRequiredViewAsType(source, R.id.sunTv, "field 'tvSun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vipBt, "field 'btVip' and method 'vip'");
    target.btVip = Utils.castView(view, R.id.vipBt, "field 'btVip'", Button.class);
    view2131165305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vip();
      }
    });
    target.cloudView = Utils.findRequiredViewAsType(source, R.id.cloudView, "field 'cloudView'", CloudView.class);
    view = Utils.findRequiredView(source, R.id.limitTimeTv, "field 'tvClock' and method 'clock'");
    target.tvClock = Utils.castView(view, R.id.limitTimeTv, "field 'tvClock'", TextView.class);
    view2131165591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clock();
      }
    });
    // tmpView is used as a plain View, so no cast or type check is applied.
    target.tmpView = Utils.findRequiredView(source, R.id.tmpView, "field 'tmpView'");
    target.rlWordTip = Utils.findRequiredViewAsType(source, R.id.rlWordTip, "field 'rlWordTip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.autoFillBt, "field 'btWord' and method 'word'");
    target.btWord = Utils.castView(view, R.id.autoFillBt, "field 'btWord'", Button.class);
    view2131165306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.word();
      }
    });
    target.tvFish = Utils.findRequiredViewAsType(source, R.id.fishTv, "field 'tvFish'", TextView.class);
    target.tvCoinWordTip = Utils.findRequiredViewAsType(source, R.id.coinWordTipTv, "field 'tvCoinWordTip'", TextView.class);
    // chickTv and editNameTv are bound for their click methods only and get no field on the
    // target; this object's view fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.chickTv, "method 'chickLife'");
    view2131165497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chickLife();
      }
    });
    view = Utils.findRequiredView(source, R.id.editNameTv, "method 'editName'");
    view2131165320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editName();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the field is null before any
    // other work and a repeated call fails fast.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no views after unbind.
    target.tvRemoveAd = null;
    target.tvCoin = null;
    target.ltvLife = null;
    target.tvName = null;
    target.roleLottieAnimView = null;
    target.tvDailyReward = null;
    target.animArrow = null;
    target.tvSetting = null;
    target.tvPlay = null;
    target.floatingAdView = null;
    target.tvSun = null;
    target.btVip = null;
    target.cloudView = null;
    target.tvClock = null;
    target.tmpView = null;
    target.rlWordTip = null;
    target.btWord = null;
    target.tvFish = null;
    target.tvCoinWordTip = null;

    // Each listener captures target, so it is removed before the reference is dropped; otherwise
    // the view would keep the fragment reachable through its listener.
    view2131165643.setOnClickListener(null);
    view2131165643 = null;
    view2131165266.setOnClickListener(null);
    view2131165266 = null;
    view2131165604.setOnClickListener(null);
    view2131165604 = null;
    view2131165647.setOnClickListener(null);
    view2131165647 = null;
    view2131165633.setOnClickListener(null);
    view2131165633 = null;
    view2131165305.setOnClickListener(null);
    view2131165305 = null;
    view2131165591.setOnClickListener(null);
    view2131165591 = null;
    view2131165306.setOnClickListener(null);
    view2131165306 = null;
    view2131165497.setOnClickListener(null);
    view2131165497 = null;
    view2131165320.setOnClickListener(null);
    view2131165320 = null;
  }
}
