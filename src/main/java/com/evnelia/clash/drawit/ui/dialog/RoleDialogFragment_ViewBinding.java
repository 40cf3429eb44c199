/*
 * Connects RoleDialogFragment's annotated fields and click methods to the views of its inflated
 * layout, and undoes that connection in unbind. The constructor finds each view by id in source
 * and assigns it to the fragment's field with a type check. For the six clickable views it
 * installs a DebouncingOnClickListener that forwards to prePage, nextPage, buy, use, subscribe or
 * close. Those six views are kept in fields so unbind can remove their listeners later.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnelia.clash.drawit.R;
import com.hhl.recyclerviewindicator.CirclePageIndicator;

public class RoleDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public RoleDialogFragment target;

  public View prePageView;

  public View nextPageView;

  public View buyView;

  public View useView;

  public View subscribeView;

  public View closeView;

  public RoleDialogFragment_ViewBinding(final RoleDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type. A layout edit that drops one of these ids therefore fails as soon
    // as the dialog binds.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_roles, "field 'recyclerView'", RecyclerView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    // Views that are both a field and a click target are found once, then cast, then given a
    // listener. The description names both uses, so a failure message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.bt_pre_page, "field 'btPre' and method 'prePage'");
    target.btPre = Utils.castView(view, R.id.bt_pre_page, "field 'btPre'", Button.class);
    prePageView = view;
    // Debounced so a rapid double tap does not turn two pages or fire the ad flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_page, "field 'btNext' and method 'nextPage'");
    target.btNext = Utils.castView(view, R.id.bt_next_page, "field 'btNext'", Button.class);
    nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'buy'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_use, "field 'btUse' and method 'use'");
    target.btUse = Utils.castView(view, R.id.bt_use, "field 'btUse'", Button.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.use();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_subscribe, "field 'btSubscribe' and method 'subscribe'");
    target.btSubscribe = Utils.castView(view, R.id.bt_subscribe, "field 'btSubscribe'", Button.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // subscribe receives the clicked view so it can pass it on to the fragment's
        // clickListener.
        target.subscribe(v);
      }
    });
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    // The close button is bound only to a method and has no field, so only its view reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    RoleDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the fragment fails with a NullPointerException,
    // so fragment code must not touch them once unbind has run.
    target.recyclerView = null;
    target.tvPage = null;
    target.btPre = null;
    target.btNext = null;
    target.btBuy = null;
    target.btUse = null;
    target.btSubscribe = null;
    target.tvCoin = null;
    target.pageIndicator = null;

    // Listeners are removed so clicks on views that are still alive can no longer reach the
    // fragment.
    prePageView.setOnClickListener(null);
    prePageView = null;
    nextPageView.setOnClickListener(null);
    nextPageView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    useView.setOnClickListener(null);
    useView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
