package unnamed;

/**
 * A frequency rule: at least adGap seconds between two shows of the ad type in adKey.
 */
public class FrequencyRule extends AdKeyRecord {
    public int adGap;
}
