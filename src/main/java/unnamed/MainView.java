/*
 * Main screen view. It adds nothing to the BaseView contract.
 */
package unnamed;

public interface MainView extends BaseView {
}
