/*
 * Holds the player's saved state as a bean, with one getter and setter per field and no checks,
 * plus a flag for whether the daily reward is enabled.
 */
package unnamed;

/**
 * The player's saved state: name, coins, lives, chosen role and VIP flag (DataManager keeps it in
 * the "config" preferences).
 */
public class LifeData {
    public String name;
    public int coins;
    public int lives;
    public int roleId;
    public boolean vip;
    /**
     * Like every primitive field here, this starts at its Java default (false) in a new object.
     */
    public boolean dailyRewardEnabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isDailyRewardEnabled() {
        return dailyRewardEnabled;
    }

    public void setDailyRewardEnabled(boolean dailyRewardEnabled) {
        this.dailyRewardEnabled = dailyRewardEnabled;
    }
}
