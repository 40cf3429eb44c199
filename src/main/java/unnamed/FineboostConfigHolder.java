package unnamed;

import java.util.HashMap;

/**
 * The self-promotion (fineadboost) layout config: a style and, per ad type, a weighted choice of
 * layouts. It is valid once it holds any choice.
 */
public class FineboostConfigHolder {
    public static final FineboostConfigHolder instance = new FineboostConfigHolder();
    public int style;
    public HashMap<String, WeightedSelector> selectors = new HashMap<String, WeightedSelector>();

    public static FineboostConfigHolder getInstance() {
        return instance;
    }

    public boolean isValid() {
        return !selectors.isEmpty();
    }

    public WeightedSelector getSelector(String adType) {
        return selectors.get(adType);
    }
}
