package unnamed;

/**
 * Delegate that reports whether it is enabled and carries a priority.
 */
public abstract class BaseDelegate extends Delegates.Delegate {

    public abstract boolean isEnabled();

    public abstract int getPriority();

}
