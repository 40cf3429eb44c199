/*
 * Shows a paged grid of role and ad entries in a dialog, lets the player select a role and then
 * buy, use or subscribe to it, and shows the coin balance. A RolePickPresenter from
 * createPresenter holds the roles, the selection and the coins. onViewsBound registers with
 * EventBus, builds the grid and calls presenter.init. The view callbacks setRoles,
 * onRoleItemChanged and setCoins then refill the adapter, arrows and buttons. Every tap except
 * close plays a click sound and calls vibrate(20). Role-item, use and page taps run an
 * AdController interstitial and take the same next step whether it closes or fails.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.Role;
import com.evnelia.clash.drawit.model.bean.RoleItem;
import com.evnelia.clash.drawit.ui.adapter.RoleAdapter;
import com.hhl.recyclerviewindicator.CirclePageIndicator;
import com.hhl.recyclerviewindicator.OnPageChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.AdManager2;
import unnamed.BaseMvpDialogFragment;
import unnamed.GridPagerHelper;
import unnamed.RoleContract;
import unnamed.RolePickPresenter;
import unnamed.RoleView;
import unnamed.SoundManager;
import unnamed.TimerHelper;

public class RoleDialogFragment extends BaseMvpDialogFragment<RoleContract> implements RoleView, BaseQuickAdapter.OnItemClickListener, OnPageChangeListener {

    @BindView(R.id.rv_roles)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_page)
    public TextView tvPage;
    @BindView(R.id.bt_pre_page)
    public Button btPre;
    @BindView(R.id.bt_next_page)
    public Button btNext;
    @BindView(R.id.bt_buy)
    public Button btBuy;
    @BindView(R.id.bt_use)
    public Button btUse;
    @BindView(R.id.bt_subscribe)
    public Button btSubscribe;
    @BindView(R.id.tv_coin)
    public TextView tvCoin;
    @BindView(R.id.page_indicator)
    public CirclePageIndicator pageIndicator;

    /**
     * Created empty in setupRecyclerView and filled by setRoles; onItemClick reaches it as
     * this.adapter because its own parameter of the same name hides this field.
     */
    public RoleAdapter adapter;

    public RoleDialogFragment() {
    }

    /**
     * Runs on the main thread for every AdEvent on the default bus. Type 12 is the type that buy
     * and use post, so after either action the presenter re-selects the index that is already
     * selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        if (event.type == 12) {
            presenter.selectItem(presenter.getSelectedIndex());
        }
    }

    public static RoleDialogFragment newInstance() {
        return new RoleDialogFragment();
    }

    @Override
    public void onViewsBound() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        // The grid is built before presenter.init, so the adapter and page indicator already exist
        // when view callbacks such as setRoles use them.
        setupRecyclerView();
        presenter.init();
    }

    @Override
    public RoleContract createPresenter() {
        return new RolePickPresenter();
    }

    public final void setupRecyclerView() {
        adapter = new RoleAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // Two spans with horizontal orientation fill columns of two items from left to right.
        // GridPagerHelper, set to 2 rows by 3 columns, cuts those into pages, and the indicator's
        // page column count of 3 matches it.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        final GridPagerHelper pagerHelper = new GridPagerHelper();
        pagerHelper.setRows(2);
        pagerHelper.setColumns(3);
        pagerHelper.attachTo(recyclerView);
        recyclerView.setAdapter(adapter);
        // With no item animator, single-item updates from setData and updateSelection redraw
        // without the default change animation.
        recyclerView.setItemAnimator(null);
        pageIndicator.setRecyclerView(recyclerView);
        pageIndicator.setPageColumn(3);
        pageIndicator.setOnPageChangeListener(this);
        // Starts as if on page 0; with a single page both arrows end up disabled.
        updatePageButtons(0, pageIndicator.getPageCount());
    }

    /**
     * Buy is enabled only when a role is selected and the coins reach its price: price 300 with
     * 250 coins leaves it disabled, while 300 coins enables it. With no selection the method
     * returns after that and leaves visibilities as they were. Otherwise it shows exactly one
     * button: use if the role is unlocked, subscribe if it is locked with type 0, and buy if it is
     * locked with any other type.
     */
    public final void updateActionButtons() {
        Role role = presenter.getSelectedRole();
        if (role != null) {
            if (presenter.getCoins() >= role.price) {
                btBuy.setEnabled(true);
            } else {
                btBuy.setEnabled(false);
            }
        } else {
            btBuy.setEnabled(false);
        }

        if (role == null) {
            return;
        }

        btBuy.setVisibility(View.GONE);
        btUse.setVisibility(View.GONE);
        btSubscribe.setVisibility(View.GONE);
        if (role.unlock) {
            btUse.setVisibility(View.VISIBLE);
        } else {
            if (role.type == 0) {
                btSubscribe.setVisibility(View.VISIBLE);
            } else {
                btBuy.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both arrows start enabled and are switched off at the edges. Page 0 disables previous and
     * page totalPage - 1 disables next, so with totalPage 1 both are off and on page 1 of 3 both
     * stay on.
     */
    public final void updatePageButtons(int pageIndex, int totalPage) {
        btPre.setEnabled(true);
        btNext.setEnabled(true);
        if (pageIndex == 0) {
            btPre.setEnabled(false);
        }
        if (pageIndex == totalPage - 1) {
            btNext.setEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator calls this whenever the page changes, including turns started by prePage
        // and nextPage.
        updatePageButtons(position, pageIndicator.getPageCount());
    }

    @Override
    public void setRoles(List<RoleItem> roles, int selectedIdx) {
        adapter.setRoles(roles, selectedIdx);
        updatePageButtons(0, pageIndicator.getPageCount());
        updateActionButtons();
    }

    @Override
    public void onRoleItemChanged(int position, RoleItem item) {
        adapter.setData(position, item);
        updateActionButtons();
    }

    @Override
    public void setCoins(int coins) {
        // Adding an empty string turns the int into decimal text; passing the int itself would
        // make setText treat it as a resource id.
        tvCoin.setText(coins + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        RoleItem item = (RoleItem) adapter.getData().get(position);
        // Type 1 items carry a role (getRole) and type 2 items carry an ad (getAd); any other type
        // gets only the click sound and vibration.
        switch (item.getItemType()) {
            case 1: {
                MobclickAgent.onEvent(getContext(), "dialog_role_click_item", "roleId:" + item.getRole().id);
                final int lastSelected = presenter.getSelectedIndex();
                // The selection changes only when a different position is tapped; updateSelection
                // is given both the new and the previous index.
                if (position != lastSelected) {
                    presenter.setSelectedIndex(position);
                    this.adapter.updateSelection(position, lastSelected);
                }
                // The action buttons are refreshed only after the interstitial closes or fails, so
                // until then they still reflect the previous selection.
                AdController.getInstance().showInterstitial(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        refreshActions(RoleDialogFragment.this);
                    }

                    @Override
                    public void onAdFailed() {
                        refreshActions(RoleDialogFragment.this);
                    }
                });
                break;
            }
            case 2: {
                MobclickAgent.onEvent(getContext(), "dialog_role_click_item", "ad:" + item.getAd().getPackageName());
                AdManager2.getInstance().openApp(item.getAd().getPackageName());
                break;
            }
        }
    }

    /**
     * Static bridge that lets the anonymous ad callbacks run updateActionButtons on the fragment.
     */
    public static void refreshActions(RoleDialogFragment fragment) {
        fragment.updateActionButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.bt_buy)
    public void buy() {
        // Guards against a click with no selected role; updateActionButtons also disables buy in
        // that case.
        if (presenter.getSelectedRole() == null) {
            return;
        }
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        presenter.buyRole(presenter.getSelectedRole());
        // Type 12 loops back to this fragment's own onAdEvent and also reaches every other
        // registered subscriber.
        EventBus.getDefault().post(new AdEvent(12));
    }

    @OnClick(R.id.bt_subscribe)
    public void subscribe(View v) {
        MobclickAgent.onEvent(getContext(), "dialog_role_subscribe");
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        // Subscribing is left to the clickListener from the base class; with none set, the tap
        // only gives click feedback and logs the event.
        if (clickListener != null) {
            clickListener.onClick(this, v);
        }
    }

    @OnClick(R.id.bt_use)
    public void use() {
        if (presenter.getSelectedRole() == null) {
            return;
        }
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        presenter.useRole(presenter.getSelectedRole());
        EventBus.getDefault().post(new AdEvent(12));
        // The dialog dismisses after the interstitial whether it closes or fails, so a failed ad
        // does not keep it open.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                dismiss();
            }

            @Override
            public void onAdFailed() {
                dismiss();
            }
        });
    }

    @OnClick(R.id.bt_pre_page)
    public void prePage() {
        MobclickAgent.onEvent(getContext(), "dialog_role_pre_page");
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        // The page turns only after the interstitial ends. The indicator then reports the new page
        // through onPageSelected, which updates the arrows.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                pageIndicator.previousPage();
            }

            @Override
            public void onAdFailed() {
                pageIndicator.previousPage();
            }
        });
    }

    @OnClick(R.id.bt_next_page)
    public void nextPage() {
        MobclickAgent.onEvent(getContext(), "dialog_role_next_page");
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20);
        // Same flow as prePage, moving one page forward instead.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                pageIndicator.nextPage();
            }

            @Override
            public void onAdFailed() {
                pageIndicator.nextPage();
            }
        });
    }

    @OnClick(R.id.bt_close)
    public void close() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_role_pick;
    }

}
