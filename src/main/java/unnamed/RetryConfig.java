package unnamed;

import java.io.Serializable;

/**
 * Serializable, so renaming or retyping fields changes its serialized form.
 */
public class RetryConfig extends BaseAdProvider implements Serializable {
    /**
     * Timeout in milliseconds; defaults to 1000.
     */
    public int timeoutMillis = 1000;

    /**
     * Number of retries; defaults to 0.
     */
    public int retryCount = 0;
}
