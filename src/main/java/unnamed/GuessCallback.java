package unnamed;

/**
 * Told when a replayed drawing ends: whether the player guessed it, and the card's prop.
 */
public interface GuessCallback {
    void onGuessResult(boolean isSuccess, int propType);
}
