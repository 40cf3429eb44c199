/*
 * Callbacks for the user's answer to the personalised-ads question.
 */
package unnamed;

public interface ConsentObserver {
    void onAccepted();

    void onRejected();
}
