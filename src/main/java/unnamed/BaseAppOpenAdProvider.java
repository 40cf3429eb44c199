package unnamed;

/**
 * Base of the app-open (splash) adapters.
 */
public abstract class BaseAppOpenAdProvider extends AdControllerBase {
}
