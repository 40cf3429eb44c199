/*
 * A single-method listener, told when an ad has been dismissed.
 */
package unnamed;

public interface AdDismissListener {
    void onAdDismissed();
}
