package unnamed;

/**
 * CardPicker's choice: the card and the stroke after which the opponent guesses it, -1 for a miss.
 */
public class Pick {
    public Card card;
    public int frameIndex;

    public Pick(Card card, int frameIndex) {
        this.card = card;
        this.frameIndex = frameIndex;
    }
}
