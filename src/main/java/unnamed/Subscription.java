package unnamed;

/**
 * A running task an activity cancels when it is destroyed.
 */
public interface Subscription {
    boolean isUnsubscribed();

    void unsubscribe();
}
