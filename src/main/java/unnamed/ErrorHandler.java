package unnamed;

/**
 * Receives the exceptions that the fragment stack reports instead of throwing, such as a
 * transaction after the state was saved. Config2 holds the one in use.
 */
public interface ErrorHandler {
    void onException(Exception e);
}
