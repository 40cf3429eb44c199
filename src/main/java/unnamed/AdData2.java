package unnamed;

import java.util.ArrayList;

/**
 * A configured ad from the "adopt" part of the ad config, with its score, priority rules and show
 * limit.
 */
public class AdData2 extends AdInfo {
    public double score;
    public int priority;
    public String condition;
    public double maxPrice;
    public RetryConfig retryConfig;
    public ArrayList<RetryConfig> retryConfigs = new ArrayList<RetryConfig>(1);
    public ArrayList<PriorityRule> priorityRules = new ArrayList<PriorityRule>(1);

    public AdData2(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
