/*
 * Logger that records messages so each distinct debug message is handled only once.
 */
package unnamed;

import com.airbnb.lottie.L;

import java.util.HashSet;
import java.util.Set;

public class UniqueLogger implements Logger {
    /**
     * Static, so every instance shares one record of messages seen.
     */
    public static final Set<String> loggedMessages = new HashSet<>();
    @Override
    public void debug(String message) {
        // Debug messages pass through the once-only check; warnings go to log directly and are not
        // deduplicated.
        this.logOnce(message, null);
    }

    @Override
    public void warn(String message) {
        log(message, null);
    }

    // Remembers each message the first time it is seen and ignores repeats.
    @Override
    public void logOnce(String message, Throwable throwable) {
        if (loggedMessages.contains(message)) {
            return;
        }

        loggedMessages.add(message);
    }

    public void log(String message, Throwable throwable) {
        boolean enabled = L.DBG;
    }
}
