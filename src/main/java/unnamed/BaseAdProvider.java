package unnamed;

/**
 * A config rule: the value it gives ("weight") applies when its condition matches, and among
 * matching rules the highest priority wins.
 */
public class BaseAdProvider {
    public String condition;
    public int priority;
    public String weight;
}
