package unnamed;

public final class VersionProvider {
    /**
     * Returns a new Version 1.4.31 object on each call.
     */
    public static final Version createVersion() {
        return new Version(1, 4, 31);
    }
}
