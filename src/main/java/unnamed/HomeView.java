package unnamed;

public interface HomeView extends BaseView {
    void requestNoLifeDialog();

    void updateLife(long lives);

    /**
     * Milliseconds until the next life.
     */
    void updateCountDown(long millis);

    void hideClock();

    /**
     * Opens a game whose player has type hit points.
     */
    void navigateTo(int type);

    void updateData(LifeData lifeData);

    void updateCoin(int coin);

    /**
     * No energy mode is chosen yet for the next game.
     */
    void onEnergyEmpty();
}
