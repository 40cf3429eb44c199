/*
 * Fills a WordsView with the game records from DataManager and offers a rewarded ad, acting as its
 * own RewardedCallback. A completed ad adds 100 coins to the saved LifeData, posts an AdEvent of
 * type 12 and dismisses. A failed ad posts type 13 and leaves the dialog open, and a cancelled ad
 * is only logged.
 */
package com.evnelia.clash.drawit.ui.dialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.weights.WordsView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.BaseDialogFragment2;
import unnamed.DataManager;
import unnamed.GameRecord;
import unnamed.LifeData;
import unnamed.RewardedCallback;

public class NoCoinDialogFragment extends BaseDialogFragment2 implements RewardedCallback {

    @BindView(R.id.words_view)
    public WordsView wordsView;

    @Override
    public void onViewsBound() {
        List<GameRecord> records = DataManager.getInstance().getGameRecords();
        wordsView.setData(records);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_no_coin;
    }

    @OnClick(R.id.ll_ad)
    public void ad() {
        // Passes this dialog as the callback, so the three onReward methods below receive the
        // outcome.
        AdController.getInstance().showRewarded(this);
    }

    public static NoCoinDialogFragment newInstance() {
        return new NoCoinDialogFragment();
    }

    @OnClick(R.id.tv_close)
    public void close() {
        dismiss();
    }

    @Override
    public void onRewardCancelled() {
        MobclickAgent.onEvent(getContext(), "dialog_no_coin_ad", "ad:failure");
    }

    @Override
    public void onRewardCompleted() {
        MobclickAgent.onEvent(getContext(), "dialog_no_coin_ad", "ad:complete");
        // coins granted for a watched rewarded ad
        UMGameAgent.bonus(100.0, 5);
        // The life data is read, increased and saved in one sequence; for example, 40 coins become
        // 140 before saveLifeData stores them.
        LifeData lifeData = DataManager.getInstance().getLifeData();
        lifeData.setCoins(lifeData.getCoins() + 100);
        DataManager.getInstance().saveLifeData(lifeData);
        EventBus.getDefault().post(new AdEvent(12));
        dismiss();
    }

    @Override
    public void onRewardFailed() {
        MobclickAgent.onEvent(getContext(), "dialog_no_coin_ad", "ad:no");
        EventBus.getDefault().post(new AdEvent(13));
    }
}
