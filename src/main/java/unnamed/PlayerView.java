package unnamed;

import com.evnelia.clash.drawit.model.bean.Player;

import java.util.List;

/**
 * Presenter contract of the game-over list: shows the players, reports the number of coins to fly,
 * refreshes the coin count and pays a watched ad (dismissDialog).
 */
public interface PlayerView extends BasePresenter3<PlayersView> {
    void showPlayers(List<Player> players);
    int getSelectedIndex();
    void refresh();
    void dismissDialog();
}
