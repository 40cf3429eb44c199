/*
 * An empty subclass of BaseAdProvider that adds no behaviour of its own.
 */
package unnamed;

public class DelayRule extends BaseAdProvider {
}
