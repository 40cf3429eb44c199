/*
 * One drawn stroke: its type, color, width and ordered points, with a compact text form that
 * DrawData.getString embeds.
 */
package com.evnelia.clash.drawit.model.bean;

import java.util.List;

public class Data {
    private int width;
    private int color;
    private int type;
    private List<DrawPoint> pointList;

    public Data(int type, int color, int width, List<DrawPoint> pointList) {
        this.type = type;
        this.color = color;
        this.width = width;
        this.pointList = pointList;
    }

    public int getColor() {
        return color;
    }

    public List<DrawPoint> getPointList() {
        return pointList;
    }

    /**
     * Produces "type,color,width" followed directly by each point's own string, with no separator
     * added here. For example, type 1, color 255 and width 8 start the text as "1,255,8".
     */
    public String getString(){
        StringBuffer sb = new StringBuffer();
        sb.append(type);
        sb.append(",");
        sb.append(color);
        sb.append(",");
        sb.append(width);
        for (int i = 0; i < pointList.size(); i++) {
            sb.append(pointList.get(i).getString());
        }
        return sb.toString();
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }
}
