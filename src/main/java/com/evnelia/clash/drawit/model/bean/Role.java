/*
 * Role entry with unlock state, a type, a price, and icon and brush resources. Unlike BaseRole, it
 * has no animation or color, and its id is public. toString shows only the id.
 */
package com.evnelia.clash.drawit.model.bean;

public class Role {
    public long id; // 角色 id
    public int type;    // 角色类型
    public int price;   // 购买的价格
    public int imgResId;    // 角色图标
    public int brushIconResId;  // 画笔图标
    public int brushResId;  // 画笔资源
    public boolean unlock; // 是否已经解锁了该角色
    public Role(long id, boolean unlock, int price, int type, int imgResId, int brushResId, int brushIconResId) {
        this.id = id;
        this.unlock = unlock;
        this.price = price;
        this.type = type;
        this.imgResId = imgResId;
        this.brushResId = brushResId;
        this.brushIconResId = brushIconResId;
    }

    @Override
    public String toString() {
        return "Role{" +
                "id=" + id +
                '}';
    }
}
