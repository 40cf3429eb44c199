/*
 * showPlayers sets up the screen: it computes coinsWon from the self player's rank, credits it at
 * once, and starts coinsShown at the old balance. Each refresh then adds ten, so the shown count
 * climbs toward the new total one flying coin at a time. Life changes and timer ticks reach the
 * view through the LifeManager listener, which showPlayers registers and detachView removes.
 */
package unnamed;

import com.evnelia.clash.drawit.model.bean.Player;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Game-over results: ranks the players, pays the player's coins (ScoreManager) and counts them up
 * on screen ten per flying coin; a watched rewarded ad gives lives.
 */
public class GameOverPresenter extends BasePresenter2<PlayersView> implements PlayerView, LifeManager.LifeListener {
    public static final int AD_LIVES = 5;
    public int coinsWon;
    public int coinsShown;

    @Override
    public void showPlayers(List<Player> players) {
        List<Player> ranking = new ArrayList<>(players);
        Collections.sort(ranking);
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i) instanceof SelfPlayer) {
                // Rank is one-based: the self player at index 0 is scored as first.
                coinsWon = ScoreManager.getInstance().calculateScore(i + 1, ranking.get(i).record);
            }
        }
        // The balance is read before addCoins, so the count-up starts from the old total.
        coinsShown = DataManager.getInstance().getLifeData().getCoins();
        DataManager.getInstance().addCoins(coinsWon);
        view.setRoundIndex(coinsShown);
        LifeManager.getInstance().addOnStateListener(this);
        view.updatePlayers(ranking, AdController.getInstance().canShowRewardedAny());
    }

    /**
     * Number of flying coins, each worth ten.
     */
    @Override
    public int getSelectedIndex() {
        // Integer division: 45 coins won give 4 flying coins.
        return coinsWon / 10;
    }

    @Override
    public void refresh() {
        coinsShown += 10;
        view.setRoundIndex(coinsShown);
    }

    @Override
    public void dismissDialog() {
        LifeManager.getInstance().addLife(AD_LIVES);
    }

    @Override
    public void onLifeChanged(long life) {
        view.setTimeLimit(life);
    }

    @Override
    public void onTimerTick(long millis) {
        view.setElapsedTime(millis);
    }

    @Override
    public void onLifeFull() {
    }

    @Override
    public void detachView() {
        LifeManager.getInstance().removeOnStateListener(this);
        super.detachView();
    }
}
