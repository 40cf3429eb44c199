package unnamed;

public interface ConsentListener {
    /**
     * isEu is 1 for a user in the consent region.
     */
    void onResult(int isEu);
}
