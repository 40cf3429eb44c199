/*
 * Row for a mixed list adapter that holds either a role or an ad. getItemType returns 1 for roles
 * and 2 for ads so the adapter can pick a layout. Whichever of role or ad was not passed stays
 * null.
 */
package com.evnelia.clash.drawit.model.bean;

import com.ad.manager.model.bean.Ad;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoleItem implements MultiItemEntity {
    public static final int TYPE_ROLE = 1; // Item 类型为头像
    public static final int TYPE_AD = TYPE_ROLE+1; // Item 类型为广告

    private int itemType;
    private Role role;
    private Ad ad;
    public RoleItem(Role role){
        this.role = role;
        this.itemType = TYPE_ROLE;
    }

    public RoleItem(Ad ad) {
        this.ad = ad;
        this.itemType = TYPE_AD;
    }

    public Ad getAd() {
        return ad;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Role getRole() {
        return role;
    }
}
