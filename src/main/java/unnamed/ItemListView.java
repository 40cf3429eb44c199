/*
 * View contract for showing game records, optionally with one record selected by id.
 */
package unnamed;

import java.util.List;

public interface ItemListView extends BaseView {
    void showItems(List<GameRecord> list);
    void showItemsAt(List<GameRecord> list, long selected_id);
}
