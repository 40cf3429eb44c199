package unnamed;

/**
 * Coins a player wins at the end of a game: by finishing place (1 to 4) plus 10 per guessed word.
 */
public class ScoreManager {
    public static final int[] PLACE_COINS = {40, 30, 20, 10};
    public static ScoreManager instance;

    public static ScoreManager getInstance() {
        if (instance == null) {
            instance = new ScoreManager();
        }
        return instance;
    }

    public int calculateScore(int place, int record) {
        return PLACE_COINS[Math.min(Math.max(place, 1), PLACE_COINS.length) - 1] + 10 * record;
    }
}
