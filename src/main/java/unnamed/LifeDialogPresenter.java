/*
 * Runs the out-of-lives dialog. init loads the saved life data into the view and registers with
 * LifeManager, whose callbacks keep the lives count and timer current until detachView
 * unregisters. The player can buy lives with coins or watch a rewarded ad. Each path disables the
 * view while it runs, re-enables it on refusal or failure, and logs the outcome to analytics.
 */
package unnamed;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LifeDialogPresenter extends BasePresenter2<LifeDialogView> implements DialogPresenter, LifeManager.LifeListener {
    /**
     * Local lives tally. init seeds it and onLifeAdded adds to it. onLifeChanged shows its value
     * directly and does not update this field.
     */
    public int lifeCount;

    @Override
    public void detachView() {
        super.detachView();
        // Removing the listener stops LifeManager from calling back into a detached view.
        LifeManager.getInstance().removeOnStateListener(this);
    }

    @Override
    public void init() {
        LifeData lifeData = DataManager.getInstance().getLifeData();
        this.lifeCount = lifeData.getLives();
        this.view.showCoins(lifeData.getCoins());
        this.view.showLives(lifeData.getLives());
        // Registration comes after the view shows the starting values, so later callbacks build on
        // what is already shown.
        LifeManager.getInstance().addOnStateListener(this);
    }

    @Override
    public void onLifeFull() {
    }

    @Override
    public void onLifeAdded(int count) {
        this.lifeCount += count;
        this.view.showLives(this.lifeCount);
    }

    @Override
    public void onBuyWithCoin() {
        this.view.setInteractive(false);
        LifeData lifeData = DataManager.getInstance().getLifeData();
        // On success the view stays disabled. Only the unaffordable branch re-enables it.
        if (CoinManager.getInstance().canAfford(lifeData.getCoins())) {
            MobclickAgent.onEvent(this.view.getContext(), "dialog_no_life_coin", "isCoin:true");
            lifeData.setCoins(CoinManager.getInstance().deduct(lifeData.getCoins()));
            DataManager.getInstance().saveLifeData(lifeData);
            // The deducted coin total is saved before lives are recovered, so the spend is stored
            // even if later steps fail.
            LifeManager.getInstance().recoverLife(20);
            this.view.showCoins(lifeData.getCoins());
            this.view.onCoinsSpent();
            return;
        }
        MobclickAgent.onEvent(this.view.getContext(), "dialog_no_life_coin", "isCoin:false");
        this.view.setInteractive(true);
    }

    @Override
    public void onTimerTick(long remaining) {
        this.view.setTimeRemaining(remaining);
    }

    @Override
    public void onLifeChanged(long lives) {
        this.view.showLives(lives);
    }

    @Override
    public void onWatchAdClicked() {
        this.view.setInteractive(false);
        AdController.getInstance().showRewarded(new RewardedCallback() {
            @Override
            public void onRewardCancelled() {
                MobclickAgent.onEvent(LifeDialogPresenter.this.view.getContext(), "dialog_no_life_ad", "close ad");
                LifeDialogPresenter.this.view.setInteractive(true);
            }

            @Override
            public void onRewardFailed() {
                MobclickAgent.onEvent(LifeDialogPresenter.this.view.getContext(), "dialog_no_life_ad", "close noRewordedAd");
                LifeDialogPresenter.this.view.setInteractive(true);
                EventBus.getDefault().post(new AdEvent(13));
            }

            @Override
            public void onRewardCompleted() {
                MobclickAgent.onEvent(LifeDialogPresenter.this.view.getContext(), "dialog_no_life_ad", "complete");
                // Like the coin path, a completed reward leaves the view disabled. It grants 5
                // lives.
                LifeManager.getInstance().addLife(5);
                LifeDialogPresenter.this.view.onAdRewarded();
            }
        });
    }
}
