package unnamed;

import com.evnelia.clash.drawit.model.bean.Player;

import java.util.List;

/**
 * View contract for a player list: shows the players, reports the selected index, refreshes and
 * dismisses its dialog.
 */
public interface PlayerView extends BasePresenter3<PlayersView> {
    void showPlayers(List<Player> players);
    int getSelectedIndex();
    void refresh();
    void dismissDialog();
}
