package unnamed;

import java.util.Stack;

/**
 * A stored drawing parsed by MiscUtils2.parseTargetConfig: the word drawn, and the strokes in
 * drawing order in frames.
 */
public class TargetConfig {
    public String target;
    public int count;
    public Stack<DrawAction> frames;
    public String locale;
    public String createdAt;
    public int random;

    public TargetConfig(String target, int count, Stack<DrawAction> frames, String locale, String createdAt, int random) {
        this.target = target;
        this.count = count;
        this.frames = frames;
        this.locale = locale;
        this.createdAt = createdAt;
        this.random = random;
    }
}
