/*
 * Shared fields for a playable role: price, VIP flag, icon and brush resources, brush color, and
 * home animation files. The id is fixed at construction and read through getId, while the other
 * fields are public and can be changed.
 */
package com.evnelia.clash.drawit.model.bean;

public abstract class BaseRole {
    private long id; // 角色 id
    public boolean isVip;   // 是否 vip 专属角色
    public int price;   // 购买的价格
    public int imgResId;    // 角色图标
    public int brushIconResId;  // 画笔图标
    public int color;   // 画笔颜色
    public int brushResId;  // 画笔资源
    public String imgHomeJson;  // 动画json文件
    public String imgHomeJsonFolder;  // 动画资源文件夹

    /**
     * Parameters come in a different order from the fields: color follows the animation folder and
     * comes before the brush resources.
     */
    public BaseRole(long id, boolean isVip, int price, int imgResId, String imgHomeJson, String imgHomeJsonFolder, int color, int brushResId, int brushIconResId) {
        this.id = id;
        this.isVip = isVip;
        this.price = price;
        this.imgResId = imgResId;
        this.imgHomeJson = imgHomeJson;
        this.imgHomeJsonFolder = imgHomeJsonFolder;
        this.color = color;
        this.brushResId = brushResId;
        this.brushIconResId = brushIconResId;
    }

    public long getId() {
        return id;
    }
}
