/*
 * A finished drawing (target word, draw count, creation time, locale and strokes) that getString
 * turns into a single-quoted, JSON-like text.
 */
package com.evnelia.clash.drawit.model.bean;

import java.util.List;
import java.util.Random;

public class DrawData {
    private String target;
    private int Count;
    private long creatTime;
    private String local;
    private List<Data> dataList;

    public DrawData(String target, int count, long creatTime, String local, List<Data> dataList) {
        this.target = target;
        Count = count;
        this.creatTime = creatTime;
        this.local = local;
        this.dataList = dataList;
    }

    public List<Data> getDataList() {
        return dataList;
    }

    /**
     * Spaces in the target become underscores, and each stroke is keyed by its index. For example,
     * target "red car" with two strokes gives {'target':'red_car', ...,
     * 'data':{'0':[...],'1':[...]}}. A fresh random float is added on every call, so repeated
     * calls normally give different text.
     */
    public String getString(){
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("'target':'");
        sb.append(target.replaceAll(" ","_"));
        sb.append("'");

        sb.append(", 'count':'");//图被画的次数
        sb.append(Count);
        sb.append("'");

        sb.append(", 'creat':'");//创建时间
        sb.append(creatTime);
        sb.append("'");

        sb.append(", 'locale':'");//locale
        sb.append(local);
        sb.append("'");

        sb.append(", 'random':'");
        sb.append(new Random().nextFloat());
        sb.append("'");

        sb.append(", 'data':{");
        for (int i = 0; i < this.dataList.size(); i++) {
            Data d = dataList.get(i);
            // A comma goes before every stroke except the first.
            if (i != 0) {
                sb.append(",");
            }
            sb.append("'");
            sb.append(i);
            sb.append("':[");
            sb.append(d.getString());
            sb.append("]");
        }
        sb.append("}");
        sb.append("}");
        return sb.toString();
    }

    public String getTarget() {
        return target;
    }
}
