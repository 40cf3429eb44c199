/*
 * Copies views out of an inflated layout into the TutorialFragment's fields, and later nulls them
 * again. The constructor looks up each view by id in the given source view and assigns it.
 * unbind() reverses that field by field, so the two methods must list the same fields. The binding
 * holds the fragment in target between the two calls, and unbind() works only once per
 * construction.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.GuessTextView;
import com.evnelia.clash.drawit.weights.OtherPlayerView;
import com.evnelia.clash.drawit.weights.PropAnimView;
import com.evnelia.clash.drawit.weights.PropView;
import com.evnelia.clash.drawit.weights.SelfPlayerView;
import com.evnelia.clash.drawit.weights.TutorialView;

public class TutorialFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null value here to detect a second
   * call.
   */
  public TutorialFragment target;

  public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, and the typed variant also
    // throws if the view has another class. The quoted text names the field in that error, so a
    // layout missing one of these ids fails at bind time rather than later through a null field.
    target.tmpView = Utils.findRequiredView(source, R.id.tmp_view, "field 'tmpView'");
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.guessTextView = Utils.findRequiredViewAsType(source, R.id.guess_text_view, "field 'guessTextView'", GuessTextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvGuessTitleLeftBg = Utils.findRequiredViewAsType(source, R.id.tvGuessTitleLeftBg, "field 'tvGuessTitleLeftBg'", TextView.class);
    target.tvGuessTitleRightBg = Utils.findRequiredViewAsType(source, R.id.tvGuessTitleRightBg, "field 'tvGuessTitleRightBg'", TextView.class);
    target.tvGuessTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvGuessTitleLeft, "field 'tvGuessTitleLeft'", TextView.class);
    target.tvGuessTitleRight = Utils.findRequiredViewAsType(source, R.id.tvGuessTitleRight, "field 'tvGuessTitleRight'", TextView.class);
    target.tvPropLeft = Utils.findRequiredViewAsType(source, R.id.tvPropLeft, "field 'tvPropLeft'", TextView.class);
    target.tvPropRight = Utils.findRequiredViewAsType(source, R.id.tvPropRight, "field 'tvPropRight'", TextView.class);
    target.tutorialView = Utils.findRequiredViewAsType(source, R.id.tutorial_view, "field 'tutorialView'", TutorialView.class);
    target.selfPlayerView = Utils.findRequiredViewAsType(source, R.id.self_player_view, "field 'selfPlayerView'", SelfPlayerView.class);
    target.pvRocket = Utils.findRequiredViewAsType(source, R.id.pv_rocket, "field 'pvRocket'", PropView.class);
    target.pvBottle = Utils.findRequiredViewAsType(source, R.id.pv_bottle, "field 'pvBottle'", PropView.class);
    target.propAnimView = Utils.findRequiredViewAsType(source, R.id.prop_anim_view, "field 'propAnimView'", PropAnimView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Each of the three lookups either returns a view or throws, so the null filter drops nothing
    // here. The array always holds three views, in the order player_view1, player_view2,
    // player_view3.
    target.otherPlayerViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.player_view1, "field 'otherPlayerViews'", OtherPlayerView.class), 
        Utils.findRequiredViewAsType(source, R.id.player_view2, "field 'otherPlayerViews'", OtherPlayerView.class), 
        Utils.findRequiredViewAsType(source, R.id.player_view3, "field 'otherPlayerViews'", OtherPlayerView.class));
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call throws at the check above instead of nulling the
    // fields a second time.
    this.target = null;

    target.tmpView = null;
    target.tvOr = null;
    target.guessTextView = null;
    target.tvClear = null;
    target.tvGuessTitleLeftBg = null;
    target.tvGuessTitleRightBg = null;
    target.tvGuessTitleLeft = null;
    target.tvGuessTitleRight = null;
    target.tvPropLeft = null;
    target.tvPropRight = null;
    target.tutorialView = null;
    target.selfPlayerView = null;
    target.pvRocket = null;
    target.pvBottle = null;
    target.propAnimView = null;
    target.rlContent = null;
    target.otherPlayerViews = null;
  }
}
