package unnamed;

/**
 * A single shared instance; readings are only meaningful as differences between calls.
 */
public final class NanoClock extends Clock {

    public static final NanoClock instance = new NanoClock();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

}
