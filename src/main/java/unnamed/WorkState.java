package unnamed;

/**
 * Lifecycle states of a unit of work.
 */
public enum WorkState {

    /**
     * Indicates work that is enqueued.
     */
    ENQUEUED,

    /**
     * Indicates work that is currently running.
     */
    RUNNING,

    /**
     * Indicates work that has completed.
     */
    SUCCEEDED,

    /**
     * Indicates work that has failed.
     */
    FAILED,

    /**
     * Indicates work that is blocked.
     */
    BLOCKED,

    /**
     * Indicates work that has been cancelled.
     */
    CANCELLED;

    /**
     * @return {@code true} if the state is SUCCEEDED, FAILED or CANCELLED.
     */
    public boolean isFinished() {
        // BLOCKED, like ENQUEUED and RUNNING, counts as unfinished, and so does any state added
        // later unless it is listed here.
        return (this == SUCCEEDED || this == FAILED || this == CANCELLED);
    }
}
