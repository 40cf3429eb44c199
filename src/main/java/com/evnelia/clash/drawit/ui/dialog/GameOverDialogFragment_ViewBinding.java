/*
 * Connects a GameOverDialogFragment to its layout: the constructor looks up each required view by
 * id, casts it to the field's type and assigns it, and only tv_continue also gets a click
 * listener, which calls clickContinue. unbind() sets every assigned field to null, detaches that
 * listener and may run only once.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.LifeTextView;
import com.evnelia.clash.drawit.weights.MultiAnimView;

public class GameOverDialogFragment_ViewBinding implements Unbinder {
  public GameOverDialogFragment target;

  public View viewContinue;

  public GameOverDialogFragment_ViewBinding(final GameOverDialogFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvUpper = Utils.findRequiredViewAsType(source, R.id.tv_upper, "field 'tvUpper'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvLower = Utils.findRequiredViewAsType(source, R.id.tv_lower, "field 'tvLower'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    // tv_continue is looked up once as a plain View and then cast, because it serves both as the
    // tvContinue field and as the click source kept in viewContinue.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'clickContinue'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContinue();
      }
    });
    // tmp is a plain View, so no type cast is needed.
    target.tmp = Utils.findRequiredView(source, R.id.tmp, "field 'tmp'");
    target.tvCoinTmp = Utils.findRequiredViewAsType(source, R.id.tv_coin_tmp, "field 'tvCoinTmp'", TextView.class);
    target.multiAnimView = Utils.findRequiredViewAsType(source, R.id.ma_coin, "field 'multiAnimView'", MultiAnimView.class);
    // This tv_coin is looked up in the dialog's own layout; the fragment also finds a tv_coin
    // inside the own list row, which is a different view.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.ltvLife = Utils.findRequiredViewAsType(source, R.id.ltv_life, "field 'ltvLife'", LifeTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, and the null
    // target is what makes a second call throw.
    GameOverDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvUpper = null;
    target.tvMiddle = null;
    target.tvLower = null;
    target.rlUser = null;
    target.tvContinue = null;
    target.tmp = null;
    target.tvCoinTmp = null;
    target.multiAnimView = null;
    target.tvCoin = null;
    target.ltvLife = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
