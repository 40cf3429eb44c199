package unnamed;

public interface HomePresenter extends BasePresenter3<HomeView> {
    void init();

    void refreshUserInfo();

    boolean isVip();

    int getCoin();

    /**
     * Coins a player needs to open the words screen.
     */
    int getWordCost();

    /**
     * Starts a game: asks for the energy mode first, then pays the lives.
     */
    void play();

    void refreshLife();

    /**
     * The player's hit points for the next game (9, 6 or 3).
     */
    void setEnergyMode(int mode);

    void updateName(String name);
}
