/*
 * Notified, by position, when a single item is inserted or removed.
 */
package unnamed;

public interface ItemListener {
    void onItemInserted(int position);

    void onItemRemoved(int position);
}
