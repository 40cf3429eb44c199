package unnamed;

import java.util.List;
import java.util.Random;

public class CardPicker {
    public static CardPicker instance;
    public Random random = new Random();

    public static CardPicker getInstance() {
        if (instance == null) {
            instance = new CardPicker();
        }
        return instance;
    }

    /**
     * Picks one card of the group at random. The guess succeeds with 50% less 5% per point of
     * record (at least 20%), after a random stroke of the drawing. Returns null for an empty group
     * or a card without a readable drawing.
     */
    public Pick pick(List<? extends Card> cards, int record) {
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        Card card = cards.get(random.nextInt(cards.size()));
        if (card.getConfigJson() == null) {
            return null;
        }
        TargetConfig config = MiscUtils2.parseTargetConfig(card.getConfigJson());
        if (config == null || config.frames.isEmpty()) {
            return null;
        }
        int chance = Math.max(20, 50 - 5 * record);
        return new Pick(card, random.nextInt(100) < chance ? random.nextInt(config.frames.size()) : -1);
    }
}
