package unnamed;

/**
 * A self-promotion banner or native view that reports to an AdViewListener.
 */
public interface AdViewHost {
}
