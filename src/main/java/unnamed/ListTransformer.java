package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListTransformer {

    /**
     * A horizontal grid of two rows fills column by column. This reorders each full page of items,
     * given row by row, into that column order, so every page reads row by row on screen; a last,
     * partial page keeps its order.
     */
    public static <T> List<T> transform(SizeLimit<T> limit, List<T> items) {
        int page = limit.size * SizeLimit.ROWS;
        List<T> result = new ArrayList<>();
        for (int start = 0; start < items.size(); start += page) {
            if (start + page > items.size()) {
                result.addAll(items.subList(start, items.size()));
                break;
            }
            for (int column = 0; column < limit.size; column++) {
                for (int row = 0; row < SizeLimit.ROWS; row++) {
                    result.add(items.get(start + row * limit.size + column));
                }
            }
        }
        return result;
    }
}
