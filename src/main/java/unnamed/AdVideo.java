package unnamed;

import java.io.Serializable;

/**
 * A campaign video: the id the player plays, the condition it is meant for, and its priority.
 */
public class AdVideo implements Serializable {
    public String videoId;
    public String condition;
    public int priority;
}
