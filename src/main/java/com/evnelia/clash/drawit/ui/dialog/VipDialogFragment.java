/*
 * Shows a dialog with weekly and monthly prices and several tap targets, and talks to the rest of
 * the app only through EventBus AdEvent objects. After ButterKnife binds the views, onViewsBound
 * registers with EventBus, records the VIP flag, picks the description text from a Firebase Remote
 * Config flag and fills the prices from BillingManager. Taps on week, month and restore post
 * AdEvents with types 7, 8 and 17, while incoming events can close the dialog or refresh the
 * prices. Registration lasts until onDestroy.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.evnelia.clash.drawit.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdEvent;
import unnamed.BaseDialogFragment2;
import unnamed.BillingManager;
import unnamed.DataManager;
import unnamed.SoundManager;
import unnamed.TimerHelper;

public class VipDialogFragment extends BaseDialogFragment2 {
    public static VipDialogFragment newInstance15() {
        VipDialogFragment fragment = new VipDialogFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_vip;
    }

    @Override
    public void initViews() {

    }

    @BindView(R.id.tv_vip_desk)
    public TextView tvVipDesc;

    @BindView(R.id.tv_free)
    public TextView tvFree;

    @BindView(R.id.tv_week)
    public TextView tvWeek;

    @BindView(R.id.tv_month)
    public TextView tvMonth;

    /**
     * Read once in onViewsBound and not refreshed while the dialog is open; it only labels the
     * analytics events, e.g. "vip:true".
     */
    public boolean isVip;

    // 18 closes the dialog, 16 reloads the prices
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, which updatePrices needs because it
        // sets TextView text; any other type is ignored.
        if (event.type == 18) {
            dismiss();
        } else if (event.type == 16) {
            updatePrices();
        }
    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. Change both together or neither.
        EventBus.getDefault().register(this);
        isVip = DataManager.getInstance().isVip();
        boolean showDesk = FirebaseRemoteConfig.getInstance().getBoolean("is_lock_word");
        // true selects vip_desc_2, otherwise vip_desc_1.
        tvVipDesc.setText(showDesk ? R.string.vip_desc_2 : R.string.vip_desc_1);

        updatePrices();
    }

    /**
     * Either SkuDetails may be null, e.g. before billing details have loaded; its TextViews then
     * keep the layout text until a later type-16 event calls this again. The weekly price fills
     * both tvFree and tvWeek.
     */
    public final void updatePrices() {
        SkuDetails week = BillingManager.Companion.getInstance().getVipWeekSkuDetails();
        if (week != null) {
            tvFree.setText(getResources().getString(R.string.vip_free, week.getPrice()));
            tvWeek.setText(getResources().getString(R.string.vip_week, week.getPrice()));
        }

        SkuDetails month = BillingManager.Companion.getInstance().getVipMonthSkuDetails();
        if (month != null) {
            tvMonth.setText(getResources().getString(R.string.vip_month, month.getPrice()));
        }
    }

    @OnClick(R.id.iv_cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.tv_month)
    public void month() {
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20L);
        MobclickAgent.onEvent(getContext(), "dialog_vip_month", "vip:" + isVip);
        EventBus.getDefault().post(new AdEvent(8));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.restore_purchase)
    public void restorePurchase() {
        EventBus.getDefault().post(new AdEvent(17));
    }

    @OnClick(R.id.rl_week)
    public void week() {
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20L);
        MobclickAgent.onEvent(getContext(), "dialog_vip_week", "vip:" + isVip);
        EventBus.getDefault().post(new AdEvent(7));
    }
}
