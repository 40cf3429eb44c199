package unnamed;

import java.io.Serializable;

/**
 * One point of a stored stroke: board coordinates and the time in ms since the stroke began.
 */
public class DrawStep implements Serializable {
    public int x;
    public int y;
    public int time;

    public DrawStep(int x, int y, int time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }
}
