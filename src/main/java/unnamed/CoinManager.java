package unnamed;

/**
 * Price of a full refill of lives in the out-of-lives dialog.
 */
public class CoinManager {
    public static final int LIFE_PRICE = 100;
    public static CoinManager instance;

    public static CoinManager getInstance() {
        if (instance == null) {
            instance = new CoinManager();
        }
        return instance;
    }

    public boolean canAfford(int coins) {
        return coins >= LIFE_PRICE;
    }

    /**
     * Returns the balance left after paying.
     */
    public int deduct(int coins) {
        return coins - LIFE_PRICE;
    }
}
