/*
 * End-of-game results dialog driven by GameOverPresenter: onViewsBound registers on EventBus,
 * builds the row adapter with four item animations and a highlight, and passes the player list
 * from the arguments to the presenter. The presenter's view callbacks fill the coin and life
 * views, and updatePlayers starts three header animations. When the first one ends, the rows are
 * added with a bottom-to-top layout animation and the continue button slides in. When that layout
 * animation ends, coins fly from the player's own row to the coin counter before the adapter is
 * asked to animate. Continue shows an interstitial and then posts an end event chosen by the
 * tutorial flag.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.Player;
import com.evnelia.clash.drawit.ui.adapter.GameOverRecyclerAdapter;
import com.evnelia.clash.drawit.weights.LifeTextView;
import com.evnelia.clash.drawit.weights.MultiAnimView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.BaseMvpDialogFragment;
import unnamed.GameOverPresenter;
import unnamed.PlayerView;
import unnamed.PlayersView;
import unnamed.RewardedCallback;
import unnamed.SoundManager;
import unnamed.TimerHelper;

public class GameOverDialogFragment extends BaseMvpDialogFragment<PlayerView> implements
        PlayersView, GameOverRecyclerAdapter.ShareListener, MultiAnimView.AnimListener {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_upper)
    public TextView tvUpper;
    @BindView(R.id.tv_middle)
    public TextView tvMiddle;
    @BindView(R.id.tv_lower)
    public TextView tvLower;
    @BindView(R.id.rl_user)
    public RelativeLayout rlUser;
    @BindView(R.id.tv_continue)
    public TextView tvContinue;
    @BindView(R.id.tmp)
    public View tmp;
    @BindView(R.id.tv_coin_tmp)
    public TextView tvCoinTmp;
    @BindView(R.id.ma_coin)
    public MultiAnimView multiAnimView;
    @BindView(R.id.tv_coin)
    public TextView tvCoin;
    @BindView(R.id.ltv_life)
    public LifeTextView ltvLife;

    /**
     * The "config" preferences, read for tutorial_mode in clickContinue and finishGame and set to
     * false in finishGame.
     */
    public SharedPreferences preferences;

    public GameOverRecyclerAdapter adapter;
    /**
     * Set on the recycler once rows are added; its end reaches animationListener.
     */
    public LayoutAnimationController layoutAnimation;

    public static GameOverDialogFragment newInstance(List<Player> players) {
        GameOverDialogFragment dialog = new GameOverDialogFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable List such as
        // ArrayList.
        bundle.putSerializable("playerList", (Serializable) players);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        int code = event.type;
    }

    @Override
    public void onShare() {
        ad();
    }

    @Override
    public void onViewsBound() {
        // Registered here and unregistered in onDestroy, with onAdEvent as the subscriber.
        EventBus.getDefault().register(this);
        preferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        final Animation animationRemain = AnimationUtils.loadAnimation(getContext(), R.anim.remain);
        final Animation animationUp = AnimationUtils.loadAnimation(getContext(), R.anim.up);
        final Animation animationWave = AnimationUtils.loadAnimation(getContext(), R.anim.wave);
        final Animation animationDown = AnimationUtils.loadAnimation(getContext(), R.anim.down);
        final Animation animationHighLight = AnimationUtils.loadAnimation(getContext(), R.anim.highlight);
        adapter = new GameOverRecyclerAdapter(R.layout.item_game_over,
                new Animation[]{animationRemain, animationUp, animationWave, animationDown},
                animationHighLight);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Ties the rows' layout animation, set later in animateResults, to animationListener so
        // the coin flight starts only after the rows have appeared.
        recyclerView.setLayoutAnimationListener(animationListener);
        // With no item animator, data changes do not run default change animations on top of the
        // custom ones.
        recyclerView.setItemAnimator(null);
        adapter.setShareListener(this);
        List<Player> players = (List<Player>) getArguments().getSerializable("playerList");
        // Hands the list to the presenter; the rows themselves are added only later, in
        // animateResults.
        presenter.showPlayers(players);
    }

    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // If the own row or its tv_coin is not found, the resulting NullPointerException is
            // caught, no coins fly and the end step runs at once.
            try {
                // The window coordinates of the own row's coin text become the start point of the
                // flying coins.
                int[] startPosition = new int[2];
                recyclerView
                        .findViewHolderForAdapterPosition(adapter.getSelfPosition())
                        .itemView
                        .findViewById(R.id.tv_coin)
                        .getLocationInWindow(startPosition);
                startCoinAnimation(startPosition);
            } catch (NullPointerException ignored) {
                onAllItemsEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Flies a number of coin views equal to the presenter's selected index, from startPosition to
     * tvCoinTmp; for example, an index of 3 sets a count of 3, while an index of 0 skips the
     * flight and goes straight to onAllItemsEnd.
     */
    public final void startCoinAnimation(int[] startPosition) {
        if (presenter.getSelectedIndex() == 0) {
            onAllItemsEnd();
            return;
        }
        int[] endPosition = new int[2];
        tvCoinTmp.getLocationInWindow(endPosition);
        multiAnimView.setLayoutId(R.layout.item_coin_up);
        multiAnimView.setCount(presenter.getSelectedIndex());
        multiAnimView.setPositions(startPosition, endPosition);
        multiAnimView.startAnimations();
        multiAnimView.setOnAnimListener(this);
    }

    @Override
    public PlayerView createPresenter() {
        return new GameOverPresenter();
    }

    public final void ad() {
        // Only an earned reward counts: the presenter gives its lives. A closed ad just logs, and
        // when no ad is available an event is posted.
        AdController.getInstance().showRewarded(new RewardedCallback() {

            @Override
            public void onRewardCompleted() {
                MobclickAgent.onEvent(getContext(), "dialog_game_over_ad_life", "complete");
                presenter.dismissDialog();
            }

            @Override
            public void onRewardCancelled() {
                MobclickAgent.onEvent(getContext(), "dialog_game_over_ad_life", "close");
            }

            @Override
            public void onRewardFailed() {
                MobclickAgent.onEvent(getContext(), "dialog_game_over_ad_life", "noRewarded");
                EventBus.getDefault().post(new AdEvent(13));
            }
        });
    }

    /**
     * 展示继续按钮
     */
    public final void showContinueButton() {
        rlUser.setVisibility(View.VISIBLE);
        tvContinue.setVisibility(View.VISIBLE);
        // One Animation instance drives both views so they slide in together.
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_to_left);
        rlUser.startAnimation(animation);
        tvContinue.startAnimation(animation);
    }

    /**
     * 出结果
     */
    public final void animateResults(final List<Player> players) {
        Animation remain1 = AnimationUtils.loadAnimation(getContext(), R.anim.remain1);
        Animation remain2 = AnimationUtils.loadAnimation(getContext(), R.anim.remain2);
        Animation remain3 = AnimationUtils.loadAnimation(getContext(), R.anim.remain3);
        tvUpper.startAnimation(remain1);
        tvMiddle.startAnimation(remain2);
        tvLower.startAnimation(remain3);
        remain1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Rows are added only after the first header animation ends, so the layout
                // animation set next plays over the new rows.
                adapter.addData(players);
                layoutAnimation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_bottom_to_top);
                recyclerView.setLayoutAnimation(layoutAnimation);
                showContinueButton();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @OnClick(R.id.tv_continue)
    public void clickContinue() {
        // Ignores taps until showContinueButton has made the button visible.
        if (tvContinue.getVisibility() != View.VISIBLE) return;
        SoundManager.getInstance().playEffect(R.raw.click);
        TimerHelper.getInstance().vibrate(20L);
        boolean tutorialMode = preferences.getBoolean("tutorial_mode", false);
        MobclickAgent.onEvent(getContext(), "dialog_game_over_continue", "tutorial_mode:" + tutorialMode);
        // Both ad outcomes lead to finishGame, so the game ends whether or not an interstitial is
        // shown.
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdClosed() {
                finishGame();
            }

            @Override
            public void onAdFailed() {
                finishGame();
            }
        });
    }

    /**
     * In tutorial mode the flag is stored as false and event type 14 is posted; otherwise type 15
     * is posted. Both branches restart the music and dismiss.
     */
    public final void finishGame() {
        boolean tutorialMode = preferences.getBoolean("tutorial_mode", false);
        SoundManager.getInstance().playMusic();
        if (tutorialMode) {
            // commit() writes synchronously, so the cleared flag is stored before the event is
            // posted.
            preferences.edit().putBoolean("tutorial_mode", false).commit();
            EventBus.getDefault().post(new AdEvent(14));
            dismiss();
        } else {
            EventBus.getDefault().post(new AdEvent(15));
            dismiss();
        }
    }

    @Override
    public void setRoundIndex(int roundIndex) {
        // Shows the round index in the coin counter; the empty-string prefix turns the int into
        // text.
        tvCoin.setText("" + roundIndex);
    }

    @Override
    public void setElapsedTime(long elapsedTime) {
        ltvLife.setCountDownTime(elapsedTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_game_over;
    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }

    /**
     * Reached by three paths: the end of the coin flight, a selected index of 0, or an own row or
     * coin text that cannot be found.
     */
    @Override
    public void onAllItemsEnd() {
        adapter.requestAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setTimeLimit(long mills) {
        ltvLife.setLife(mills);
    }

    @Override
    public void updatePlayers(List<Player> players, boolean showCountDown) {
        // With the countdown shown, tmp is hidden and the rows offer sharing, whose tap leads
        // through onShare to a rewarded ad.
        tmp.setVisibility(showCountDown ? View.GONE : View.VISIBLE);
        adapter.setShowShare(showCountDown);
        animateResults(players);
    }

    @Override
    public void onItemEnd(int index, int value) {
        // Each finished item makes the presenter refresh.
        presenter.refresh();
    }
}
