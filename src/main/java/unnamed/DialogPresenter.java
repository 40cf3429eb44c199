package unnamed;

/**
 * Presenter of the out-of-lives dialog: buy lives with coins or with a rewarded ad.
 */
public interface DialogPresenter extends BasePresenter3<LifeDialogView> {
    void init();

    void onBuyWithCoin();

    void onWatchAdClicked();

    /**
     * One flying item of the reward animation arrived, worth count lives.
     */
    void onLifeAdded(int count);
}
