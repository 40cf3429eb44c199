package unnamed;

/**
 * Why a self-promotion ad view could not be built.
 */
public enum AdError2 {
    NO_FILL
}
