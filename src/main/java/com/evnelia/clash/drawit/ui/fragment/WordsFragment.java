/*
 * Shows the word collection screen: a presenter loads game records, and the fragment renders them
 * as a collected count and a word grid, or opens an unlock dialog. A lottery wheel drives
 * unlocking. onSpin either asks the shared AdController for a rewarded ad, whose completion
 * callback starts the spin, or starts the spin directly, and onResult passes the landing position
 * to the presenter. adWatched records that the spin sound is playing, so visibility changes can
 * pause and resume it. Banner ad events arrive over EventBus and resize a placeholder view, and
 * the back button shows an interstitial before the fragment closes.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.ui.dialog.UnlockDialogFragment;
import com.evnelia.clash.drawit.weights.LotteryView;
import com.evnelia.clash.drawit.weights.WordsView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.BaseDialogFragment2;
import unnamed.BaseFragment;
import unnamed.GameRecord;
import unnamed.ItemListView;
import unnamed.RewardedCallback;
import unnamed.SoundManager;
import unnamed.WordsPresenter;
import unnamed.WordsPresenterImpl;

public class WordsFragment extends BaseFragment<WordsPresenter> implements ItemListView, LotteryView.SpinListener,
        RewardedCallback {

    @BindView(R.id.wordsView)
    public WordsView wordsView;
    @BindView(R.id.lotteryView)
    public LotteryView lotteryView;
    @BindView(R.id.tvUnlock)
    public TextView tvUnlock;
    @BindView(R.id.tmp_view)
    public View tmpView;

    /**
     * True from the moment a spin animation starts until onResult(); onInvisible and onVisible
     * touch the spin sound only while it is true.
     */
    public boolean adWatched = false;

    public static WordsFragment newInstance() {
        return new WordsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_words;
    }

    @Override
    public void initViews() {
        // Undone by EventBus.getDefault().unregister(this) in onDestroy(), so keep the two calls paired.
        EventBus.getDefault().register(this);
        presenter.loadData();
        // The fragment itself is the wheel's SpinListener and receives onSpin() and onResult().
        lotteryView.setOnClickListener(this);

        // Reserves space equal to the height of a banner that is already visible; onAdEvent keeps
        // this in step afterwards.
        if (AdController.getInstance().isBannerShown()) {
            ViewGroup.LayoutParams params = tmpView.getLayoutParams();
            params.height = AdController.getInstance().bannerHeight;
            tmpView.setLayoutParams(params);
            tmpView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public WordsPresenter createPresenter() {
        return new WordsPresenterImpl();
    }

    // 3: banner shown, 6: banner hidden
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        if (event.type == 3) {
            ViewGroup.LayoutParams params = tmpView.getLayoutParams();
            params.height = AdController.getInstance().bannerHeight;
            tmpView.setLayoutParams(params);
            tmpView.setVisibility(View.VISIBLE);
        } else if (event.type == 6) {
            tmpView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showItems(List<GameRecord> data) {

        UnlockDialogFragment dialogFragment = (UnlockDialogFragment) getChildFragmentManager().findFragmentByTag("unlock");

        // A new dialog is created only when no "unlock" dialog exists or the existing one is no
        // longer showing, so repeated calls while it is open do not stack dialogs.
        if (dialogFragment == null || (dialogFragment != null
                && !dialogFragment.getDialog().isShowing())) {
            dialogFragment = UnlockDialogFragment.newInstance(data);
            dialogFragment.show(getChildFragmentManager(), "unlock");
            // On dismiss, the same load as in initViews runs again.
            dialogFragment.setOnDismissListener(new BaseDialogFragment2.DismissListener() {
                @Override
                public void onDismiss() {
                    presenter.loadData();
                }
            });
        }
    }

    @Override
    public void showItemsAt(List<GameRecord> data, long count) {
        // For example, count 5 with 20 records gives "5/20 " followed by the collected string.
        tvUnlock.setText(count + "/" + data.size() + " " + getString(R.string.collected));
        wordsView.setData(data);
    }

    @Override
    public void onRewardFailed() {
        MobclickAgent.onEvent(getContext(), "word_spin_ad", "noRewardedAd");
        // Posts an AdEvent to every subscriber on the default bus; no spin starts on this path.
        EventBus.getDefault().post(new AdEvent(13));
    }

    @Override
    public void onSpin() {
        // While the ad prompt is visible, the spin waits for onRewardCompleted(). Otherwise it starts
        // only when the spin count has reached the limit.
        if (lotteryView.isAdVisible()) {
            AdController.getInstance().showRewarded(this);
        } else if (presenter.getSpinCount() >= presenter.getSpinLimit()) {
            MobclickAgent.onEvent(getContext(), "word_spin_coin");
            SoundManager.getInstance().playEffect(R.raw.spin);
            // Set before the animation starts, so the spin sound can be paused if the fragment is
            // hidden mid-spin.
            adWatched = true;
            lotteryView.startSpinAnimation();
        }
    }

    @Override
    public void onResult(int position) {
        MobclickAgent.onEvent(getContext(), "word_spin_end", "position:" + position);
        SoundManager.getInstance().stopEffect(R.raw.spin);
        // Cleared because the spin sound has just been stopped.
        adWatched = false;
        presenter.onSpinResult(position);
        // The count is read again after onSpinResult and again after onUnlock, so each check sees
        // what the previous presenter call left. For example, with a limit of 3, a count of 3
        // triggers onUnlock(3), and the ad prompt returns only if the count is then below 3.
        if (presenter.getSpinCount() >= presenter.getSpinLimit()) {
            UMGameAgent.buy("word", position, presenter.getSpinLimit());
            presenter.onUnlock(presenter.getSpinLimit());
        }
        if (presenter.getSpinCount() < presenter.getSpinLimit()) {
            lotteryView.showAd();
        }
    }

    @OnClick(R.id.back)
    public void back() {
        SoundManager.getInstance().playEffect(R.raw.tap);
        // The result is set before the interstitial, so it is in place whichever callback closes
        // the fragment.
        setResult(Activity.RESULT_OK, null);
        AdController.getInstance().showInterstitial(new AdCallback() {
            // Both callbacks finish the fragment, so the screen closes whether the ad is shown and
            // closed or fails to show.
            @Override
            public void onAdClosed() {
                finishFragment();
            }

            @Override
            public void onAdFailed() {
                finishFragment();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Sets the same result as the back button, but this path closes without an interstitial.
        setResult(Activity.RESULT_OK, null);
        return super.onBackPressed();
    }

    @Override
    public void onRewardCompleted() {
        MobclickAgent.onEvent(getContext(), "word_spin_ad", "complete");
        SoundManager.getInstance().playEffect(R.raw.spin);
        // Same start as the non-ad branch of onSpin(), reached once the rewarded ad completes.
        adWatched = true;
        lotteryView.startSpinAnimation();
    }

    @Override
    public void onRewardCancelled() {
        // Only the analytics event is sent; the wheel is left as it was.
        MobclickAgent.onEvent(getContext(), "word_spin_ad", "close");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (adWatched) {
            SoundManager.getInstance().pauseEffect(R.raw.spin);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (adWatched) {
            SoundManager.getInstance().resumeEffect(R.raw.spin);
        }
    }
}
