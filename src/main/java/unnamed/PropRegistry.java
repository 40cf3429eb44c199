package unnamed;

import com.evnelia.clash.drawit.model.bean.Player;

/**
 * Coin prices of the game: props, skipping a word and reliving. The coin balance is passed in and
 * the new balance returned; saving it is the caller's job.
 */
public class PropRegistry {
    public static final int SKIP_COST = 20;
    public static final int RELIVE_COST = 100;
    public static PropRegistry instance;

    public static PropRegistry getInstance() {
        if (instance == null) {
            instance = new PropRegistry();
        }
        return instance;
    }

    public int getPropCost(int propType) {
        return propType == Player.TYPE_PROP_ROCKET ? 60 : 40;
    }

    /**
     * The n-th relive of a game costs n times RELIVE_COST.
     */
    public int getReliveCost(int reliveCount) {
        return RELIVE_COST * reliveCount;
    }

    public boolean hasEnoughCoins(int price, int coins) {
        return coins >= price;
    }

    public int deductCoins(int coins, int price) {
        return coins - price;
    }

    public boolean canSkip(int coins) {
        return hasEnoughCoins(SKIP_COST, coins);
    }

    public int consumeSkip(int coins) {
        return deductCoins(coins, SKIP_COST);
    }
}
