package unnamed;

/**
 * Told by AdManager2 when its list of promoted apps has arrived.
 */
public interface SuccessListener {
    void onSuccess();
}
