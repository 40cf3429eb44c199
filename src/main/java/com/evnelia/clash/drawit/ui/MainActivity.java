/*
 * Main host activity that sets up ad control, billing, roles, sound and timers, chooses the first
 * fragment, and turns EventBus AdEvent messages into purchase flows and ad-state changes. Billing
 * callbacks either update the flags on AdController and AdManager2 directly or post further
 * AdEvents that this same activity receives back in onEvent. For example, a remove_ad success
 * posts type 5, which then marks the purchase on both ad managers. initData makes the
 * registrations that onDestroy removes, and onResume and onPause forward to AdController and start
 * or pause background music.
 */
package com.evnelia.clash.drawit.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.SkuDetails;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.base.BaseMvpActivity;
import com.evnelia.clash.drawit.ui.dialog.AdsErrorDialogFragment;
import com.evnelia.clash.drawit.ui.fragment.HomeFragment;
import com.evnelia.clash.drawit.ui.fragment.PlayFragment;
import com.evnelia.clash.drawit.ui.fragment.TutorialFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.AdManager2;
import unnamed.BillingManager;
import unnamed.BillingStateListener;
import unnamed.DebugLog;
import unnamed.LifeManager;
import unnamed.MainPresenter;
import unnamed.MainPresenterImpl;
import unnamed.MainView;
import unnamed.PurchaseListener;
import unnamed.RoleRegistry;
import unnamed.SoundManager;
import unnamed.TimerHelper;
import unnamed.ToastUtils;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView, BillingStateListener, PurchaseListener {

    /**
     * The "config" preferences: "tutorial" is read here to choose the first fragment and
     * "tutorial_mode" is written to record that choice.
     */
    public SharedPreferences prefs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    public void initData() {
        // Paired with unregister(this) and detach in onDestroy. Registration and removal must stay
        // symmetric.
        EventBus.getDefault().register(MainActivity.this);
        AdController.getInstance().attach(this);

        initBilling();

        RoleRegistry.getInstance().loadRoles();

        SoundManager.getInstance().init(this);

        TimerHelper.getInstance().init(this);
    }


    @Override
    public void initView() {
        prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to false, so when the key is absent the tutorial path is taken.
        boolean tutorial = prefs.getBoolean("tutorial", false);
        LifeManager.getInstance().init(this);

        // When findFragment finds a HomeFragment, no initial fragment is added, so one is not stacked twice.
        if (findFragment(HomeFragment.class) == null) {
            if (!tutorial) {
                // commit() writes synchronously, so "tutorial_mode" is stored before the tutorial
                // fragment is loaded.
                prefs.edit().putBoolean("tutorial_mode", true).commit();
                MobclickAgent.onEvent(getContext(), "main_load_tutorial");
                loadRootFragment(R.id.fragment_container_layout, TutorialFragment.newInstance());
            } else {
                prefs.edit().putBoolean("tutorial_mode", false).commit();
                MobclickAgent.onEvent(getContext(), "main_load_home");
                loadRootFragment(R.id.fragment_container_layout, HomeFragment.newInstance());
            }
        }
    }

    /**
     * Initialises the BillingManager singleton with the Application as context rather than the
     * activity, then registers this activity as its billing listener.
     */
    public final void initBilling() {
        //订阅服务
        BillingManager.Companion.getInstance().init(getApplication());
        BillingManager.Companion.getInstance().setBillingListener(this);
    }

    @Override
    public void onSubscriptionChanged(boolean removeAd) {
        AdController.getInstance().setVipSubscribed(removeAd);
        AdManager2.getInstance().setVipSubscribed(removeAd);
        EventBus.getDefault().post(new AdEvent(12));
    }


    @Override
    public void updatePurchaseState(String sku, boolean removeAd) {
        DebugLog.log("updatePurchaseState  " + sku + ";  " + removeAd);
        // Only the remove_ad SKU changes ad flags, and any other SKU is only logged; sku must not
        // be null because equals is called on it.
        if (sku.equals("remove_ad")) {
            AdController.getInstance().setRemoveAd(removeAd);
            AdManager2.getInstance().setRemoveAd(removeAd);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        AdController.getInstance().detach(this);
        super.onDestroy();
        BillingManager.Companion.getInstance().release();
    }

    public void showAdsErrorDialog() {
        AdsErrorDialogFragment dialogFragment = (AdsErrorDialogFragment) getSupportFragmentManager().findFragmentByTag("ads_error");
        // A new dialog is shown only when none is tagged "ads_error" or the tagged one is not
        // showing, so repeated type-13 events do not stack dialogs.
        if (dialogFragment == null || (dialogFragment != null && !dialogFragment.getDialog().isShowing())) {
            AdsErrorDialogFragment.newInstance2().show(getSupportFragmentManager(), "ads_error");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdEvent event) {
        // 17 restores owned purchases, 7 weekly, 8 monthly, 4 no-ads, 5 applies remove-ad, 11 marks
        // VIP and 13 shows the error dialog. Other types are ignored.
        if (event.type == 17) {
            BillingManager.Companion.getInstance().queryPurchases();
        } else if (event.type == 7) {
            //购买
            SkuDetails skuDetails = BillingManager.Companion.getInstance().getVipWeekSkuDetails();
            // If the weekly SKU details are not loaded yet (null), the purchase request is dropped
            // without any message; the monthly and no-ads branches behave the same way.
            if (skuDetails != null) {
                BillingManager.Companion.getInstance().purchase(MainActivity.this, skuDetails, this);
            }
        } else if (event.type == 8) {
            //购买
            SkuDetails skuDetails = BillingManager.Companion.getInstance().getVipMonthSkuDetails();
            if (skuDetails != null) {
                BillingManager.Companion.getInstance().purchase(MainActivity.this, skuDetails, this);
            }
        } else if (event.type == 4) {
            //购买
            SkuDetails skuDetails = BillingManager.Companion.getInstance().getNoAdsSkuDetails();
            if (skuDetails != null) {
                BillingManager.Companion.getInstance().purchase(MainActivity.this, skuDetails, this);
            }
        } else if (event.type == 5) {
            AdController.getInstance().onRemoveAdPurchased();
            AdManager2.getInstance().onRemoveAdPurchased();
        } else if (event.type == 11) {
            // presenter is the MainPresenterImpl from createPresenter; this event always sets VIP
            // to true.
            presenter.updateVipState(true);
        } else if (event.type == 13) {
            showAdsErrorDialog();
        }
    }

    @Override
    public void onPayUnavailable() {
        MobclickAgent.onEvent(this, "pay_unavilable");
        // A plain alert whose OK button has no listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage(R.string.iab_unavailable);
        builder.setPositiveButton(R.string.view_btn_ok, null);
        builder.show();
    }

    @Override
    public void onPurchaseCancelled(String sku) {
    }

    @Override
    public void onFailure(String msg) {
        MobclickAgent.onEvent(this, "pay_failure");
        MobclickAgent.reportError(this, "购买失败：" + msg);
    }

    @Override
    public void onSuccess(String sku) {
        // Success is passed on through EventBus. remove_ad posts type 5, which onEvent turns into
        // the remove-ad purchase on both managers. A VIP SKU posts type 18, which this class does
        // not handle, then type 11, which marks VIP through the presenter. Other SKUs do nothing.
        if (sku.equals("remove_ad")) {
            ToastUtils.show(getString(R.string.iab_successed));
            MobclickAgent.onEvent(this, "pay_remove_ad_success");
            EventBus.getDefault().post(new AdEvent(5));
        } else if (sku.equals("vip_week") || sku.equals("vip_month")) {
            ToastUtils.show(getString(R.string.iab_successed));
            EventBus.getDefault().post(new AdEvent(18));
            MobclickAgent.onEvent(this, "pay_sub_vip_success", "sku:"+sku);
            EventBus.getDefault().post(new AdEvent(11));
        }
    }

    @Override
    public void updateSubState(boolean subscribed) {
        DebugLog.log("updateSubState  " + subscribed);
        // Unlike event 11, which always passes true, this passes the reported flag through, so it
        // can also clear VIP.
        presenter.updateVipState(subscribed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // AdController receives every resume and pause of this activity, matching the onPause call
        // below.
        AdController.getInstance().onResume(this);
        // Sound resumes unless the top fragment is a PlayFragment or TutorialFragment. onPause always pauses it.
        if (!(getTopFragment() instanceof PlayFragment) && !(getTopFragment() instanceof TutorialFragment)) {
            SoundManager.getInstance().playMusic();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdController.getInstance().onPause(this);
        SoundManager.getInstance().pauseMusic();
    }
}
