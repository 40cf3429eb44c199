package unnamed;

/**
 * Words screen: the player's words, locked ones won back by lottery spins.
 */
public interface WordsPresenter extends BasePresenter3<ItemListView> {
    void loadData();

    int getSpinCount();

    int getSpinLimit();

    void onSpinResult(int position);

    /**
     * Unlocks count locked words and starts the spin count again.
     */
    void onUnlock(int count);
}
