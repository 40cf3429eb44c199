/*
 * Adds nothing to BaseAdProvider. It only gives that base a separate type.
 */
package unnamed;

public class PriorityRule extends BaseAdProvider {
}
