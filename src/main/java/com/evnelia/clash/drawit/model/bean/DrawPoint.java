package com.evnelia.clash.drawit.model.bean;

/**
 * One recorded point of a stroke: board coordinates and the time in ms since the stroke began.
 */
public class DrawPoint {
    private int x;
    private int y;
    private long time;

    public DrawPoint(int x, int y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public long getTime() {
        return time;
    }

    /**
     * ",x,y,time", appended after the stroke's "type,color,width" by Data.getString.
     */
    public String getString() {
        return "," + x + "," + y + "," + time;
    }
}
