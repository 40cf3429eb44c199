/*
 * Callback receiving the InterruptedException from an interrupted operation.
 */
package unnamed;

public interface InterruptionHandler {
    void onInterrupted(InterruptedException exception);
}
