package unnamed;

/**
 * A word of one round: its row in the player's word list, the prop guessing it gives (0 rocket,
 * 1 bottle) and a stored drawing of it for the opponents to replay.
 */
public class WordEntry implements Card {
    public GameRecord record;
    public int propType;
    public String configJson;

    public WordEntry(GameRecord record, int propType, String configJson) {
        this.record = record;
        this.propType = propType;
        this.configJson = configJson;
    }

    @Override
    public String getConfigJson() {
        return configJson;
    }

    @Override
    public int getOrder() {
        return propType;
    }
}
