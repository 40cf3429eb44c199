package unnamed;

import android.text.TextUtils;

import com.fineboost.utils.DLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Reads the inherited weight string, a comma-separated list of "name|weight" pairs. pickRandomItem
 * chooses one name with probability proportional to its weight. buildOrderedList puts that pick
 * first, followed by the other entries with a positive weight in descending order of weight.
 */
public class WeightedSelector extends BaseAdProvider {

    public int maxCount;
    public int minCount;

    /**
     * name holds the text before "|" and weight its parsed integer; the head entry of
     * buildOrderedList leaves weight null.
     */
    public class WeightedItem {
        public String name;
        public Integer weight;
    }

    /**
     * Returns the randomly picked item first, followed by the remaining items with a positive
     * weight sorted by descending weight.
     */
    public List<WeightedItem> buildOrderedList() {
        // A null weight string skips the pick, and the list below stays empty.
        String random_item_id = weight != null ? pickRandomItem() : "";

        List<WeightedItem> lst = new ArrayList<>();

        try {

            if (weight != null && !TextUtils.isEmpty(weight)) {
                String[] items = weight.split(",");

                if (items.length == 0) return lst;

                for (String item : items) {
                    String[] vals = item.split("\\|");
                    // Entries without exactly one "|" separator are ignored, as are weights of
                    // zero or less.
                    if (vals.length == 2) {
                        WeightedItem weightedItem = new WeightedItem();
                        weightedItem.name = vals[0];
                        weightedItem.weight = Integer.parseInt(vals[1]);

                        // The picked name is left out here so that it appears only once, at the
                        // head of the list.
                        if (weightedItem.weight > 0 && !random_item_id.equals(weightedItem.name)) {
                            lst.add(weightedItem);
                        }
                    }
                }

                Collections.sort(lst, new Comparator<WeightedItem>() {
                    @Override
                    public int compare(WeightedItem o1, WeightedItem o2) {
                        return o2.weight.compareTo(o1.weight);
                    }
                });

                // Example: "a|3,b|1,c|5" with b picked gives [b, c, a]. The head entry has a null
                // weight, and its name is "" when no entry has a positive weight.
                WeightedItem first_item = new WeightedItem();
                first_item.name = random_item_id;

                lst.add(0, first_item);
            }
        } catch (Exception e) {
            DLog.e(e);
        }


        return lst;
    }

    /**
     * Picks one name from the "name|weight,name|weight" list in weight, weighted by its weight.
     */
    public String pickRandomItem() {
        List<WeightedItem> lst = new ArrayList<>();

        int total = 0;

        // weight must be non-null here; buildOrderedList checks this before calling.
        String[] items = weight.split(",");
        for (String item : items) {
            String[] vals = item.split("\\|");
            if (vals.length == 2) {
                WeightedItem weightedItem = new WeightedItem();
                weightedItem.name = vals[0];
                weightedItem.weight = Integer.parseInt(vals[1]);

                if (weightedItem.weight > 0) {
                    total += weightedItem.weight;
                    lst.add(weightedItem);
                }
            }
        }

        // Example: "a|3,b|1" gives a total of 4. A v of 0, 1 or 2 returns "a", and a v of 3
        // returns "b". A total of 0 returns "".
        if (total > 0) {
            Random rand = new Random();
            int v = rand.nextInt(total);

            int current = 0;
            for (WeightedItem weightedItem : lst) {
                if (weightedItem.weight > 0) {
                    current += weightedItem.weight;
                    if (v < current) return weightedItem.name;
                }
            }
        }

        return "";
    }

}
