/*
 * Runs the home screen. It shows coins, the player name, lives with a countdown and the chosen
 * role's animation, and turns taps into dialogs or new screens. HomePresenter supplies the data
 * and calls back through the HomeView methods, such as updateData, updateCoin, updateCountDown,
 * navigateTo and onEnergyEmpty. Most taps first request an interstitial, and both the close and
 * the failure callback run the same action, so the action happens whether or not an ad appears.
 * Dialogs are child fragments looked up by tag, so each opens at most once at a time. Daily
 * timestamps live in the "config" preferences, and feature switches come from Firebase Remote
 * Config.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ad.manager.model.bean.Ad;
import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.base.MyApp;
import com.evnelia.clash.drawit.model.bean.BaseRole;
import com.evnelia.clash.drawit.ui.dialog.ComeBackDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.DailyRewardDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.DailyTomorrowDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.EditNameDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.EnergyModeDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.NoCoinDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.NoLifeDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.Rate2DialogFragment;
import com.evnelia.clash.drawit.ui.dialog.RateDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.RemoveAdsDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.RoleDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.SettingsDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.VipDialogFragment;
import com.evnelia.clash.drawit.weights.CloudView;
import com.evnelia.clash.drawit.weights.FloatingAdView;
import com.evnelia.clash.drawit.weights.LifeTextView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.AdLoadCallback;
import unnamed.AdManager2;
import unnamed.BaseDialogFragment2;
import unnamed.BaseFragment;
import unnamed.DebugLog;
import unnamed.HomePresenter;
import unnamed.HomePresenterImpl;
import unnamed.HomeView;
import unnamed.LifeData;
import unnamed.MiscUtils2;
import unnamed.RoleRegistry;
import unnamed.SoundManager;
import unnamed.SuccessListener;
import unnamed.TimerHelper;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, BaseDialogFragment2.ClickListener, SuccessListener {
    /**
     * Opened lazily on the "config" file. Both initViews and isDailyRewardReady create it when it
     * is null, so either one can run first.
     */
    public SharedPreferences prefs;
    /**
     * Window for the double back press, 2 * 1000 = 2000 ms, measured against lastBackPressTime in
     * onBackPressed.
     */
    public Long exitIntervalMillis = 2 * 1000L;
    /**
     * Starts at 0, so the first press is measured from the epoch, is far outside the window, and
     * only records the time.
     */
    public Long lastBackPressTime = 0L;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_coin)
    public TextView tvCoin;
    @BindView(R.id.tv_daily_reward)
    public TextView tvDailyReward;
    @BindView(R.id.bt_word)
    public Button btWord;
    @BindView(R.id.rl_word_tip)
    public RelativeLayout rlWordTip;
    @BindView(R.id.tv_coin_word_tip)
    public TextView tvCoinWordTip;
    @BindView(R.id.ltv_life)
    public LifeTextView ltvLife;
    @BindView(R.id.tv_clock)
    public TextView tvClock;
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.tmpView)
    public View tmpView;
    @BindView(R.id.tv_remove_ad)
    public TextView tvRemoveAd;
    @BindView(R.id.tv_setting)
    public TextView tvSetting;
    @BindView(R.id.animation_role)
    public LottieAnimationView roleLottieAnimView;
    @BindView(R.id.bt_vip)
    public Button btVip;
    @BindView(R.id.cloud_view)
    public CloudView cloudView;
    @BindView(R.id.floating_ad)
    public FloatingAdView floatingAdView;
    @BindView(R.id.anim_arrow)
    public LottieAnimationView animArrow;
    @BindView(R.id.tv_fish)
    public TextView tvFish;
    @BindView(R.id.tv_sun)
    public TextView tvSun;

    /**
     * Kept in a field so updateWordAnim can detach its restart listener before it clears the
     * animation.
     */
    public Animation wordAnim;
    public Animation dailyRewardAnim;
    /**
     * Built once on the first updateCountDown and reused for every later tick.
     */
    public SimpleDateFormat timeFormat;

    /**
     * Same as newInstanceWithRate(false), so no rating dialog opens on first display.
     */
    public static HomeFragment newInstance() {
        HomeFragment homeFragment = newInstanceWithRate(false);
        return homeFragment;
    }

    /**
     * The "showRate" flag is read back in onLazyInit through handleArguments. Both factories set
     * arguments, which that method needs.
     */
    public static HomeFragment newInstanceWithRate(boolean showRate) {
        Bundle args = new Bundle();
        args.putBoolean("showRate", showRate);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        handleArguments(getArguments());
    }

    /**
     * Needs a non-null bundle, because getBoolean is called on it directly. A fragment built
     * without either factory has no arguments to read.
     */
    public final void handleArguments(Bundle bundle) {
        if (bundle.getBoolean("showRate", false)) {
            showRateByType();
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenterImpl();
    }

    @Override
    public void initViews() {
        // Registers onAdEvent. It is unregistered in onDestroy, which keeps registration and
        // removal paired over the fragment's life.
        EventBus.getDefault().register(this);
        if (prefs == null) {
            prefs = getContext().getSharedPreferences("config", 0);
        }
        // If a banner is already on screen, the spacer takes the banner's height so the content
        // sits above it. onAdEvent does the same when a banner appears later.
        if (AdController.getInstance().isBannerShown()) {
            ViewGroup.LayoutParams layoutParams = tmpView.getLayoutParams();
            layoutParams.height = AdController.getInstance().bannerHeight;
            tmpView.setLayoutParams(layoutParams);
            tmpView.setVisibility(View.VISIBLE);
        }
        // The presenter is initialised before it is asked for user info. prefs is set above,
        // before checkDailyAutoDialog reads it.
        presenter.init();
        presenter.refreshUserInfo();
        updateRemoveAdVisibility();
        startVipAnimation();
        checkDailyAutoDialog();
    }

    @OnClick(R.id.bt_vip)
    public void vip() {
        // The analytics value records whether the user is VIP when tapping, for example
        // "vip:true".
        MobclickAgent.onEvent(getContext(), "home_vip", "vip:" + presenter.isVip());
        showVipDialog();
    }

    @Override
    public void requestNoLifeDialog() {
        // The no-life dialog follows the interstitial whether it closes or fails to load, so the
        // user always reaches the dialog.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                showNoLifeDialog();
            }

            @Override
            public void onAdFailed() {
                showNoLifeDialog();
            }
        });
    }

    @Override
    public void updateLife(long countDown) {
        ltvLife.setLife(countDown);
    }

    /**
     * The listener restarts the same Animation object in onAnimationEnd, so the VIP button pulses
     * in a loop for as long as the view exists.
     */
    public final void startVipAnimation() {
        Animation vipAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_vip);
        vipAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btVip.startAnimation(vipAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        btVip.startAnimation(vipAnim);
    }

    @OnClick(R.id.bt_word)
    public void word() {
        // With the remote flag off, the tap does nothing. refreshWordLock also hides the button in
        // that case.
        boolean is_lock_word = FirebaseRemoteConfig.getInstance().getBoolean("is_lock_word");
        if (!is_lock_word) {
            return;
        }
        int coins = presenter.getCoin();
        int need = presenter.getWordCost();
        // Example: with 50 coins and a cost of 30, WordsFragment opens. With 20 coins, the no-coin
        // dialog opens. Coins are not deducted here.
        if (coins >= need) {
            MobclickAgent.onEvent(getContext(), "home_word", "start WordsFragment");
            SoundManager.getInstance().playEffect(R.raw.click);
            TimerHelper.getInstance().vibrate(20L);
            startFragment(WordsFragment.newInstance());
        } else {
            MobclickAgent.onEvent(getContext(), "home_word", "show NoCoinDialog");
            showNoCoinDialog();
        }
    }

    @OnClick(R.id.tv_lifelabel)
    public void chickLife() {
        MobclickAgent.onEvent(getContext(), "home_click_life");
        // Both callbacks go to requestNoLifeDialog, which asks for another interstitial. This path
        // therefore makes two interstitial requests before the dialog appears.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                requestNoLifeDialog();
            }

            @Override
            public void onAdFailed() {
                requestNoLifeDialog();
            }
        });
    }

    @OnClick(R.id.tv_clock)
    public void clock() {
        MobclickAgent.onEvent(getContext(), "home_clock");
        // Whatever happens with the ad, the come-back dialog follows.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                showComeBackDialog();
            }

            @Override
            public void onAdFailed() {
                showComeBackDialog();
            }
        });
    }

    @OnClick(R.id.tv_remove_ad)
    public void removeAd() {
        MobclickAgent.onEvent(getContext(), "home_remove_ads");
        showRemoveAdsDialog();
    }

    @Override
    public void updateCountDown(long countDownSecond) {
        // The clock is made visible on every tick. hideClock is the only call here that hides it
        // again.
        tvClock.setVisibility(View.VISIBLE);
        ltvLife.setCountDownTime(countDownSecond);

        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss");
            // The value is a duration, so it must not be shifted by the local time zone
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // The value is shown as minutes and seconds in the UTC format set up above.
        String date = timeFormat.format(countDownSecond);
        tvClock.setText(date);
    }

    @Override
    public void hideClock() {
        tvClock.setVisibility(View.GONE);
    }

    /**
     * Called from initViews, updateData and the ad event that hides the banner, so the remove-ads
     * entry tracks AdController's current state.
     */
    public final void updateRemoveAdVisibility() {
        if (AdController.getInstance().isAdRemoved()) {
            tvRemoveAd.setVisibility(View.GONE);
        } else {
            tvRemoveAd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_daily_reward)
    public void dailyReward() {
        // isDailyRewardReady reads the stored "reward" timestamp on each tap and picks between the
        // reward dialog and the come-back-tomorrow dialog.
        if (isDailyRewardReady()) {
            MobclickAgent.onEvent(getContext(), "home_daily_reward", "showDailyRewardDialog");
            showDailyRewardDialog();
        } else {
            MobclickAgent.onEvent(getContext(), "home_daily_reward", "showDailyTomorrowDialog");
            showDailyTomorrowDialog();
        }
    }

    @OnClick(R.id.cl_name)
    public void editName() {
        MobclickAgent.onEvent(getContext(), "home_show_edit_name_dialog");
        // The current name is read and trimmed only once the ad finishes, and it is passed in as
        // the dialog's starting text.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                showEditNameDialog(tvName.getText().toString().trim());
            }

            @Override
            public void onAdFailed() {
                showEditNameDialog(tvName.getText().toString().trim());
            }
        });
    }

    @OnClick(R.id.tv_setting)
    public void setting() {
        MobclickAgent.onEvent(getContext(), "home_settings");
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                showSettingsDialog();
            }

            @Override
            public void onAdFailed() {
                showSettingsDialog();
            }
        });
    }

    @OnClick(R.id.animation_role)
    public void role() {
        // Click sound and a 20 ms vibration run at once, before the ad, so there is feedback even
        // if the ad is slow.
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20L);
        MobclickAgent.onEvent(getContext(), "home_role");
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                showRoleDialog();
            }

            @Override
            public void onAdFailed() {
                showRoleDialog();
            }
        });
    }

    @OnClick(R.id.tv_play)
    public void play() {
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20L);
        // The presenter decides what follows a play tap and answers through the HomeView
        // callbacks.
        presenter.play();
    }

    @Override
    public void navigateTo(int type) {
        // The type given by the presenter is passed unchanged to FindFragment once the ad step
        // ends.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                startFragment(FindFragment.newInstance(type));
            }

            @Override
            public void onAdFailed() {
                startFragment(FindFragment.newInstance(type));
            }
        });
    }

    @Override
    public void updateData(LifeData lifeData) {
        // Joining with an empty string turns the int into text, for example 120 becomes "120".
        tvCoin.setText(lifeData.getCoins() + "");
        tvName.setText(lifeData.getName());
        // The word tip is refreshed only while the word button is visible, which refreshWordLock
        // allows only when the remote flag is on.
        if (btWord.getVisibility() == View.VISIBLE) {
            updateWordTip(lifeData.getCoins());
        }
        updateRemoveAdVisibility();
        // The button is shown only when the reward feature is enabled. It pulses only when it is
        // enabled and the reward is ready. Otherwise any running pulse is stopped.
        tvDailyReward.setVisibility(lifeData.isDailyRewardEnabled() ? View.VISIBLE : View.GONE);
        if (lifeData.isDailyRewardEnabled()) {
            updateDailyRewardAnim(isDailyRewardReady());
        } else {
            updateDailyRewardAnim(false);
        }

        // The role id picks a role from the registry, and that role's home Lottie JSON and image
        // folder replace the current animation before it plays.
        BaseRole baseRole = RoleRegistry.getInstance().getRole(lifeData.getRoleId());
        roleLottieAnimView.setAnimation(baseRole.imgHomeJson);
        roleLottieAnimView.setImageAssetsFolder(baseRole.imgHomeJsonFolder);
        roleLottieAnimView.playAnimation();
    }

    @Override
    public void updateCoin(int coin) {
        tvCoin.setText("" + coin);
    }

    /**
     * Only the role, settings, remove-ads and energy-mode dialogs register this fragment as their
     * click listener. The dialog's class chooses the branch, then the clicked view id chooses the
     * action.
     */
    @Override
    public void onClick(BaseDialogFragment2 dialog, View view) {
        if (dialog instanceof RoleDialogFragment) {
            if (view.getId() == R.id.bt_subscribe) {
                showVipDialog();
            }
        } else if (dialog instanceof SettingsDialogFragment) {
            if (view.getId() == R.id.tv_rate) {
                // The settings dialog is dismissed before the rating dialog is chosen, so the two
                // never show together.
                dialog.dismiss();
                showRateByType();
            }
        } else if (dialog instanceof RemoveAdsDialogFragment) {
            if (view.getId() == R.id.tv_pay) {
                // Posts an AdEvent of type 4 for other subscribers. onAdEvent here has no branch
                // for 4, so this fragment ignores it.
                EventBus.getDefault().post(new AdEvent(4));
                dialog.dismiss();
            }
        } else if (dialog instanceof EnergyModeDialogFragment) {
            // Any click dismisses the energy-mode dialog. Only the three layout ids then set a
            // mode, passing 9, 6 or 3 in that order.
            dialog.dismiss();
            int id = view.getId();
            if (id == R.id.layout_way_1) {
                presenter.setEnergyMode(9);
            } else if (id == R.id.layout_way_2) {
                presenter.setEnergyMode(6);
            } else if (id == R.id.layout_way_3) {
                presenter.setEnergyMode(3);
            }
        }
    }

    public final void showRateByType() {
        // A remote value of 0 picks RateDialogFragment, and any other value picks
        // Rate2DialogFragment. Both use the tag "rate", so a showing one blocks the other.
        long l = FirebaseRemoteConfig.getInstance().getLong("rate_img_type");
        MobclickAgent.onEvent(getContext(), "home_show_rate_dialog", "type:" + l);
        if (l == 0) {
            showRateDialog();
        } else {
            showRate2Dialog();
        }
    }

    public final void updateDailyRewardAnim(boolean visible) {
        // The listener is removed before clearAnimation so that onAnimationEnd cannot start the
        // pulse again.
        if (!visible) {
            if (dailyRewardAnim != null) {
                dailyRewardAnim.setAnimationListener(null);
            }
            tvDailyReward.clearAnimation();
        } else {
            // Each enabling call loads a new Animation that restarts itself on end, the same
            // looping scheme as the VIP button.
            dailyRewardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tv_daily_reward);
            dailyRewardAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvDailyReward.startAnimation(dailyRewardAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            tvDailyReward.startAnimation(dailyRewardAnim);
        }
    }

    // Shows at most one automatic dialog per day: daily reward for VIPs, otherwise the VIP offer
    public final void checkDailyAutoDialog() {
        // Missing keys read as -1. The auto-dialog timestamp is saved before anything is shown, so
        // a dismissed dialog is not offered again that day. Example: last auto dialog yesterday,
        // not VIP, so the timestamp becomes now and the VIP dialog opens. A VIP who already
        // claimed today's reward sees nothing, and the day is still marked.
        long autoDialog = this.prefs.getLong("daily_auto_dialog", -1);
        long reward = this.prefs.getLong("reward", -1);
        int mAutoDay = MiscUtils2.daysBetween(System.currentTimeMillis(), autoDialog);
        if (mAutoDay != 0) {
            this.prefs.edit().putLong("daily_auto_dialog", System.currentTimeMillis()).commit();
            if (presenter.isVip()) {
                int mRewardDay = MiscUtils2.daysBetween(System.currentTimeMillis(), reward);
                if (mRewardDay != 0) {
                    MobclickAgent.onEvent(getContext(), "home_daily_auto_dialog", "daily_reward_dialog");
                    showDailyRewardDialog();
                }
            } else {
                MobclickAgent.onEvent(getContext(), "home_daily_auto_dialog", "vip_dialog");
                showVipDialog();
            }
        }

    }

    public final boolean isDailyRewardReady() {
        if (this.prefs == null) {
            this.prefs = getContext().getSharedPreferences("config", 0);
        }
        boolean ret = false;
        // This fragment only reads "reward". Any day difference other than 0 from now counts as
        // ready.
        long reward = this.prefs.getLong("reward", -1);
        int mRewardDay = MiscUtils2.daysBetween(System.currentTimeMillis(), reward);
        if (mRewardDay != 0) {
            ret = true;
        }
        return ret;
    }

    public final boolean isDialogShowing(String tag) {
        boolean result = false;
        // The cast assumes every tag checked here belongs to a BaseDialogFragment2.
        BaseDialogFragment2 m = (BaseDialogFragment2) getChildFragmentManager().findFragmentByTag(tag);
        if (m != null) {
            if (m != null) {
                // A fragment found under the tag counts as showing only while its Dialog is on
                // screen. A leftover fragment with a hidden dialog lets a new one be shown.
                if (m.getDialog().isShowing()) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    public final boolean isEnergyModeShowing() {
        return isDialogShowing("energy_mode");
    }

    public final void showEnergyModeDialog() {
        if (!isEnergyModeShowing()) {
            BaseDialogFragment2 energyModeDialogFragment = EnergyModeDialogFragment.newInstance();
            // The click listener is set just after show so onClick receives the mode choice.
            energyModeDialogFragment.show(getChildFragmentManager(), "energy_mode");
            energyModeDialogFragment.setOnClickListener(this);
        }
    }

    @Override
    public void onEnergyEmpty() {
        // The presenter calls this when energy runs out. The mode dialog follows the ad step
        // either way.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                showEnergyModeDialog();
            }

            @Override
            public void onAdFailed() {
                showEnergyModeDialog();
            }
        });
    }

    public final boolean isRate2Showing() {
        // Shares the "rate" tag with isRateShowing, so both report the same state.
        return isDialogShowing("rate");
    }

    public final void showRate2Dialog() {
        if (!isRate2Showing()) {
            Rate2DialogFragment.newInstance9().show(getChildFragmentManager(), "rate");
        }
    }

    public final boolean isNoLifeShowing() {
        return isDialogShowing("no_life");
    }

    public final void showNoLifeDialog() {
        if (!isNoLifeShowing()) {
            BaseDialogFragment2 noLifeDialogFragment = NoLifeDialogFragment.newInstance();
            noLifeDialogFragment.show(getChildFragmentManager(), "no_life");
            // Closing the dialog makes the presenter reload lives, so the display catches up with
            // anything done inside the dialog.
            noLifeDialogFragment.setOnDismissListener(new BaseDialogFragment2.DismissListener() {
                @Override
                public void onDismiss() {
                    presenter.refreshLife();
                }
            });
        }
    }

    public final void showDailyRewardDialog() {
        // The guard stops a second reward dialog when the tap and checkDailyAutoDialog both fire.
        if (!isDailyRewardShowing()) {
            DailyRewardDialogFragment.newInstance4().show(getChildFragmentManager(), "daily_reward");
        }
    }

    public final boolean isDailyRewardShowing() {
        return isDialogShowing("daily_reward");
    }

    public final void showDailyTomorrowDialog() {
        // Shown from the reward button when the stored reward day is still today.
        if (!isDailyTomorrowShowing()) {
            DailyTomorrowDialogFragment.newInstance().show(getChildFragmentManager(), "daily_tomorrow");
        }
    }

    public final boolean isDailyTomorrowShowing() {
        return isDialogShowing("daily_tomorrow");
    }

    public final boolean isEditNameShowing() {
        return isDialogShowing("edit_name");
    }

    public final void showEditNameDialog(String name) {
        if (!isEditNameShowing()) {
            // The dialog receives the name captured in editName as its starting text.
            EditNameDialogFragment.newInstance(name).show(getChildFragmentManager(), "edit_name");
        }
    }

    public final boolean isComeBackShowing() {
        return isDialogShowing("come_back");
    }

    public final void showComeBackDialog() {
        if (!isComeBackShowing()) {
            // Opened after the clock tap's ad step. Its tag keeps it single.
            ComeBackDialogFragment.newInstance3().show(getChildFragmentManager(), "come_back");
        }
    }

    public final boolean isRateShowing() {
        return isDialogShowing("rate");
    }

    public final void showRateDialog() {
        // The classic rating dialog, used when the remote "rate_img_type" is 0.
        if (!isRateShowing()) {
            RateDialogFragment.newInstance10().show(getChildFragmentManager(), "rate");
        }
    }

    public final boolean isRemoveAdsShowing() {
        return isDialogShowing("remove_ads");
    }

    public final void showRemoveAdsDialog() {
        if (!isRemoveAdsShowing()) {
            BaseDialogFragment2 removeAdsDialogFragment = RemoveAdsDialogFragment.newInstance12();
            // Registered as click source so a pay tap posts the type-4 AdEvent through onClick.
            removeAdsDialogFragment.show(getChildFragmentManager(), "remove_ads");
            removeAdsDialogFragment.setOnClickListener(this);
        }
    }

    public final boolean isRoleShowing() {
        return isDialogShowing("role");
    }

    public final void showRoleDialog() {
        if (!isRoleShowing()) {
            BaseDialogFragment2 roleDialogFragment = RoleDialogFragment.newInstance();
            // Registered so the subscribe button inside can open the VIP dialog through onClick.
            roleDialogFragment.show(getChildFragmentManager(), "role");
            roleDialogFragment.setOnClickListener(this);
        }
    }

    public final boolean isVipShowing() {
        return isDialogShowing("vip");
    }

    public final void showVipDialog() {
        // Reached from the VIP button, the role dialog's subscribe button and the daily automatic
        // check.
        if (!isVipShowing()) {
            VipDialogFragment.newInstance15().show(getChildFragmentManager(), "vip");
        }
    }

    public final boolean isSettingsShowing() {
        return isDialogShowing("settings");
    }

    public final void showSettingsDialog() {
        if (!isSettingsShowing()) {
            BaseDialogFragment2 settingsDialogFragment = SettingsDialogFragment.newInstance();
            // Registered so its rate entry reaches onClick, which dismisses it and picks a rating
            // dialog.
            settingsDialogFragment.show(getChildFragmentManager(), "settings");
            settingsDialogFragment.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener set in onVisible, so AdManager2 no longer calls back into this
        // fragment.
        EventBus.getDefault().unregister(this);
        AdManager2.getInstance().setSuccessListener(null);
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
        // Animations and clouds are paused while hidden and resumed in onVisible.
        roleLottieAnimView.pauseAnimation();
        animArrow.pauseAnimation();
        cloudView.pause();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // User info is reloaded each time the screen returns, so coins or names changed elsewhere
        // show up. refreshWordLock also picks up the current remote flag.
        presenter.refreshUserInfo();
        roleLottieAnimView.resumeAnimation();
        animArrow.resumeAnimation();
        // From now on, successful ad activity in AdManager2 calls onSuccess, which fills the
        // floating ad slot.
        AdManager2.getInstance().setSuccessListener(this);
        cloudView.startAnimation();
        refreshWordLock();
    }

    // A second back press within the interval exits the app
    @Override
    public boolean onBackPressed() {
        // Example: presses at 10000 and 11500 ms differ by 1500, which is under 2000, so the app
        // exits. A second press at 13000 differs by 3000, so it only records the time and shows
        // the hint.
        if ((System.currentTimeMillis() - lastBackPressTime) < exitIntervalMillis) {
            MobclickAgent.onEvent(getContext(), "home_exit");
            MyApp.getInstance().finishAllActivities();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            DebugLog.show(R.string.press_back_to_exit);
        }
        // Always true, so the system never handles back on this screen.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        // Delivered on the main thread, so views are changed directly. Types 3 and 6 show or hide
        // the banner spacer. Type 10 carries a "name" string for the presenter. Type 12 reloads
        // user info. Any other type is ignored.
        int action = event.type;
        if (action == 3) {
            ViewGroup.LayoutParams layoutParams = tmpView.getLayoutParams();
            layoutParams.height = AdController.getInstance().bannerHeight;
            tmpView.setLayoutParams(layoutParams);
            tmpView.setVisibility(View.VISIBLE);
        } else if (action == 6) {
            tmpView.setVisibility(View.GONE);
            updateRemoveAdVisibility();
        } else if (action == 10) {
            Bundle data = event.getData();
            String name = data.getString("name");
            presenter.updateName(name);
        } else if (action == 12) {
            presenter.refreshUserInfo();
        }
    }

    /**
     * Flag on shows the word button and tip and hides tvFish. Flag off does the reverse, and the
     * tip becomes INVISIBLE, so it keeps its space, while the button becomes GONE.
     */
    public final void refreshWordLock() {
        boolean is_lock_word = FirebaseRemoteConfig.getInstance().getBoolean("is_lock_word");
        if (is_lock_word) {
            rlWordTip.setVisibility(View.VISIBLE);
            btWord.setVisibility(View.VISIBLE);
            tvFish.setVisibility(View.GONE);
            refreshWordTip();
        } else {
            updateWordAnim(false);
            rlWordTip.setVisibility(View.INVISIBLE);
            btWord.setVisibility(View.GONE);
            tvFish.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshWordTip() {
        int coins = presenter.getCoin();
        updateWordTip(coins);
    }

    public final void updateWordTip(int coins) {
        // Example: with a cost of 100 and 70 coins, the tip reads "30 " followed by the too_less
        // text and the button is plain. With 120 coins it reads challenge_now and the red icon
        // pulses.
        if (coins >= presenter.getWordCost()) {
            tvCoinWordTip.setText(R.string.challenge_now);
            updateWordAnim(true);
        } else {
            updateWordAnim(false);
            int remain = presenter.getWordCost() - coins;
            tvCoinWordTip.setText(remain + " " + getString(R.string.too_less));
        }
    }

    /**
     * Uses the same pulse resource as the daily reward button. The background switches between the
     * plain and red icons in step with the animation.
     */
    public final void updateWordAnim(boolean show) {
        if (!show) {
            if (wordAnim != null) {
                wordAnim.setAnimationListener(null);
            }
            btWord.clearAnimation();
            // The listener is removed before clearing, for the same reason as in
            // updateDailyRewardAnim, and the plain icon comes back.
            btWord.setBackgroundResource(R.mipmap.icon_word);
        } else {
            btWord.setBackgroundResource(R.mipmap.icon_word_red);
            wordAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tv_daily_reward);
            wordAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btWord.startAnimation(wordAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            btWord.startAnimation(wordAnim);
        }
    }

    public final void showNoCoinDialog() {
        // The same tag check as isDialogShowing, done inline with a NoCoinDialogFragment cast.
        BaseDialogFragment2 mDialog = (NoCoinDialogFragment) getChildFragmentManager().findFragmentByTag("no_coin");
        if (mDialog == null || (mDialog != null && !mDialog.getDialog().isShowing())) {
            NoCoinDialogFragment.newInstance().show(getChildFragmentManager(), "no_coin");
        }
    }

    @Override
    public void onSuccess() {
        // The first returned ad fills the floating view and hides tvSun. An empty list or a failed
        // load hides the floating view and shows tvSun in its place.
        AdManager2.getInstance().loadAds(false, 1, new AdLoadCallback() {
            @Override
            public void onFailed() {
                tvSun.setVisibility(View.VISIBLE);
                floatingAdView.hide();
            }

            @Override
            public void onSuccess(List<Ad> ads) {
                if (ads.size() > 0) {
                    tvSun.setVisibility(View.GONE);
                    floatingAdView.setAd(ads.get(0));
                } else {
                    tvSun.setVisibility(View.VISIBLE);
                    floatingAdView.hide();
                }
            }
        });
    }
}
