package unnamed;

/**
 * Logger contract that UniqueLogger implements.
 */
public interface Logger {
    void debug(String message);

    void warn(String message);

    void logOnce(String message, Throwable throwable);
}
