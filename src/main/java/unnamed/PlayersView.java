/*
 * Callback contract for a screen that shows the player list, the round index, the elapsed time and
 * the time limit.
 */
package unnamed;

import com.evnelia.clash.drawit.model.bean.Player;

import java.util.List;

public interface PlayersView extends BaseView {
    void updatePlayers(List<Player> data, boolean positionEnabled);

    void setRoundIndex(int idx);

    void setElapsedTime(long elapsedTime);

    void setTimeLimit(long timeLimit);
}
