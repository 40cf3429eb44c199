package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opponents' names from table OTHER_NAME.
 */
public class PlayerRepository {
    public static PlayerRepository instance;

    public static PlayerRepository getInstance() {
        if (instance == null) {
            instance = new PlayerRepository();
        }
        return instance;
    }

    /**
     * count names in random order; names repeat only when the table has fewer.
     */
    public List<PlayerInfo> getPlayers(int count) {
        List<PlayerInfo> names = DrawDataHolder.getInstance().getSession().getOtherNameDao().loadAll();
        Collections.shuffle(names);
        List<PlayerInfo> players = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            players.add(names.get(i % names.size()));
        }
        return players;
    }
}
