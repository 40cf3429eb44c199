/*
 * Callbacks through which the life dialog presenter pushes coins, lives, the timer and the
 * interaction state to the UI.
 */
package unnamed;

public interface LifeDialogView extends BaseView {
    void showCoins(int coins);

    void onAdRewarded();

    void onCoinsSpent();

    void showLives(long lives);

    void setInteractive(boolean interactive);

    void setTimeRemaining(long remaining);
}
