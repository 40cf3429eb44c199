/*
 * Links the play screen fragment's fields and click handlers to the views of an inflated layout,
 * then undoes those links on unbind. Each required view is looked up in source and cast to its
 * field's type. Clickable views get debouncing listeners that forward to the target's methods. The
 * three other-player views share one handler that receives the clicked view, and they are also
 * collected into an array field. unbind clears the target's fields, detaches each stored listener
 * and can run once.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.GuessTextView;
import com.evnelia.clash.drawit.weights.OtherPlayerView;
import com.evnelia.clash.drawit.weights.PaintedBoardView;
import com.evnelia.clash.drawit.weights.PropAnimView;
import com.evnelia.clash.drawit.weights.PropView;
import com.evnelia.clash.drawit.weights.ReadyView;
import com.evnelia.clash.drawit.weights.SelfPlayerView;

public class PlayFragment_ViewBinding implements Unbinder {
  public PlayFragment target;

  /**
   * These view fields keep the clickable views only so that unbind can remove their listeners.
   */
  public View view2131165522;

  public View view2131165590;

  public View view2131165456;

  public View view2131165457;

  public View view2131165458;

  public View view2131165648;

  /**
   * Every id used below must exist in source and have the expected type, or findRequiredView,
   * findRequiredViewAsType and castView throw IllegalStateException during construction.
   */
  public PlayFragment_ViewBinding(final PlayFragment target, View source) {
    this.target = target;

    View view;
    // This view is bound only to a field, with no click handler.
    target.paintedBoardView = Utils.findRequiredViewAsType(source, R.id.paintView, "field 'paintedBoardView'", PaintedBoardView.class);
    view = Utils.findRequiredView(source, R.id.playerView, "field 'selfPlayerView' and method 'selfPlayer'");
    target.selfPlayerView = Utils.castView(view, R.id.playerView, "field 'selfPlayerView'", SelfPlayerView.class);
    view2131165522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfPlayer();
      }
    });
    // The view with id clearTv is wired to the target's reset method, not a method named after the
    // field.
    view = Utils.findRequiredView(source, R.id.clearTv, "field 'tvClear' and method 'reset'");
    target.tvClear = Utils.castView(view, R.id.clearTv, "field 'tvClear'", TextView.class);
    view2131165590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.ivTmp = Utils.findRequiredViewAsType(source, R.id.ivTmp, "field 'ivTmp'", ImageView.class);
    target.tmpView = Utils.findRequiredView(source, R.id.tmpView, "field 'tmpView'");
    target.tvGuessTitleLeftBg = Utils.findRequiredViewAsType(source, R.id.tvGuessTitleLeftBg, "field 'tvGuessTitleLeftBg'", TextView.class);
    target.tvGuessTitleRightBg = Utils.findRequiredViewAsType(source, R.id.tvGuessTitleRightBg, "field 'tvGuessTitleRightBg'", TextView.class);
    target.tvGuessTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvGuessTitleLeft, "field 'tvGuessTitleLeft'", TextView.class);
    target.tvGuessTitleRight = Utils.findRequiredViewAsType(source, R.id.tvGuessTitleRight, "field 'tvGuessTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skipTv, "field 'tvSkip' and method 'skip'");
    target.tvSkip = Utils.castView(view, R.id.skipTv, "field 'tvSkip'", TextView.class);
    view2131165648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.guessTextView = Utils.findRequiredViewAsType(source, R.id.guessTv, "field 'guessTextView'", GuessTextView.class);
    target.propAnimView = Utils.findRequiredViewAsType(source, R.id.propAnimView, "field 'propAnimView'", PropAnimView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottomLl, "field 'llBottom'", LinearLayout.class);
    target.pvRocket = Utils.findRequiredViewAsType(source, R.id.pvRocket, "field 'pvRocket'", PropView.class);
    target.pvBottle = Utils.findRequiredViewAsType(source, R.id.pvBottle, "field 'pvBottle'", PropView.class);
    target.tvPropLeft = Utils.findRequiredViewAsType(source, R.id.propLeftTv, "field 'tvPropLeft'", TextView.class);
    target.tvPropRight = Utils.findRequiredViewAsType(source, R.id.propRightTv, "field 'tvPropRight'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.readyView = Utils.findRequiredViewAsType(source, R.id.readyView, "field 'readyView'", ReadyView.class);
    // The three other-player views share the otherPlayer handler; p0 is the view that was clicked,
    // so the target can tell which player was tapped.
    view = Utils.findRequiredView(source, R.id.otherPlayerView1, "method 'otherPlayer'");
    view2131165456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to OtherPlayerView and throws IllegalStateException,
        // naming doClick and otherPlayer, if it is some other type.
        target.otherPlayer(Utils.castParam(p0, "doClick", 0, "otherPlayer", 0, OtherPlayerView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.otherPlayerView2, "method 'otherPlayer'");
    view2131165457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherPlayer(Utils.castParam(p0, "doClick", 0, "otherPlayer", 0, OtherPlayerView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.otherPlayerView3, "method 'otherPlayer'");
    view2131165458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherPlayer(Utils.castParam(p0, "doClick", 0, "otherPlayer", 0, OtherPlayerView.class));
      }
    });
    // The same three views are looked up again for the array; because findRequiredViewAsType
    // throws on a missing view, nothing is ever filtered out here, and the array always holds
    // three entries in the order otherPlayerView1, 2, 3.
    target.otherPlayerViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.otherPlayerView1, "field 'otherPlayerViews'", OtherPlayerView.class), 
        Utils.findRequiredViewAsType(source, R.id.otherPlayerView2, "field 'otherPlayerViews'", OtherPlayerView.class), 
        Utils.findRequiredViewAsType(source, R.id.otherPlayerView3, "field 'otherPlayerViews'", OtherPlayerView.class));
  }

  @Override
  public void unbind() {
    // The target goes to a local and its field is cleared first, so a second call meets null and
    // throws.
    PlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paintedBoardView = null;
    target.selfPlayerView = null;
    target.tvClear = null;
    target.ivTmp = null;
    target.tmpView = null;
    target.tvGuessTitleLeftBg = null;
    target.tvGuessTitleRightBg = null;
    target.tvGuessTitleLeft = null;
    target.tvGuessTitleRight = null;
    target.tvSkip = null;
    target.guessTextView = null;
    target.propAnimView = null;
    target.llBottom = null;
    target.pvRocket = null;
    target.pvBottle = null;
    target.tvPropLeft = null;
    target.tvPropRight = null;
    target.animationView = null;
    target.tvTip = null;
    target.readyView = null;
    // Only the array field is cleared here; the listeners on the three player views are removed
    // through their own view fields below.
    target.otherPlayerViews = null;

    // Each listener captures target, so it is cleared before the view reference is dropped, to
    // keep the view from holding the fragment.
    view2131165522.setOnClickListener(null);
    view2131165522 = null;
    view2131165590.setOnClickListener(null);
    view2131165590 = null;
    view2131165648.setOnClickListener(null);
    view2131165648 = null;
    view2131165456.setOnClickListener(null);
    view2131165456 = null;
    view2131165457.setOnClickListener(null);
    view2131165457 = null;
    view2131165458.setOnClickListener(null);
    view2131165458 = null;
  }
}
