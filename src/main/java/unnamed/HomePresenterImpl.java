/*
 * Drives the home screen: init registers this presenter with LifeManager and paints lives and
 * coins, and detachView unregisters it. play starts a game only after setEnergyMode has stored a
 * mode and a life has been consumed. Otherwise it asks the view for a mode or shows the no-life
 * dialog. Name changes are saved through DataManager and the view is refreshed.
 */
package unnamed;

public class HomePresenterImpl extends BasePresenter2<HomeView> implements HomePresenter, LifeManager.LifeListener {
    public static final int WORD_COST = 100;
    /**
     * 0 until the player picks a mode; the home page is new after every game, so each game asks.
     */
    public int energyMode;

    @Override
    public void init() {
        LifeManager.getInstance().addOnStateListener(this);
        refreshLife();
    }

    @Override
    public void detachView() {
        LifeManager.getInstance().removeOnStateListener(this);
        super.detachView();
    }

    @Override
    public void refreshUserInfo() {
        LifeData data = DataManager.getInstance().getLifeData();
        view.updateData(data);
        view.updateCoin(data.getCoins());
    }

    @Override
    public boolean isVip() {
        return DataManager.getInstance().isVip();
    }

    @Override
    public int getCoin() {
        return DataManager.getInstance().getLifeData().getCoins();
    }

    @Override
    public int getWordCost() {
        return WORD_COST;
    }

    @Override
    public void play() {
        // With no mode chosen, consumeLife is never called, so asking for a mode costs no life.
        if (energyMode == 0) {
            view.onEnergyEmpty();
        } else if (LifeManager.getInstance().consumeLife()) {
            view.navigateTo(energyMode);
        } else {
            view.requestNoLifeDialog();
        }
    }

    @Override
    public void refreshLife() {
        LifeData data = DataManager.getInstance().getLifeData();
        view.updateLife(data.getLives());
        view.updateCoin(data.getCoins());
        if (LifeManager.getInstance().isLifeFull()) {
            view.hideClock();
        }
    }

    @Override
    public void setEnergyMode(int mode) {
        energyMode = mode;
        // Choosing a mode retries play at once, so mode 6 consumes a life and navigates with 6.
        play();
    }

    @Override
    public void updateName(String name) {
        LifeData data = DataManager.getInstance().getLifeData();
        data.setName(name);
        // The edited data is saved before refreshUserInfo reads it again from DataManager.
        DataManager.getInstance().saveLifeData(data);
        refreshUserInfo();
    }

    @Override
    public void onLifeChanged(long lives) {
        view.updateLife(lives);
    }

    @Override
    public void onTimerTick(long millis) {
        view.updateCountDown(millis);
    }

    @Override
    public void onLifeFull() {
        view.hideClock();
    }
}
