package unnamed;

/**
 * What an opponent replays: a stored drawing (as MiscUtils2.parseTargetConfig reads it) and the
 * prop a correct guess of it gives.
 */
public interface Card {
    String getConfigJson();

    int getOrder();
}
