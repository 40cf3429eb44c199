/*
 * VIP-only role with isVip true and price 0; the shorter constructor passes an empty animation
 * folder.
 */
package com.evnelia.clash.drawit.model.bean;

public class VipRole extends BaseRole{

    public VipRole(long id,  int imgResId, String imgHomeJson, int color, int brushResId, int brushIconResId) {
        super(id, true, 0, imgResId, imgHomeJson, "", color, brushResId, brushIconResId);
    }

    public VipRole(long id,  int imgResId, String imgHomeJson, String imgHomeJsonFolder, int color, int brushResId, int brushIconResId) {
        super(id, true, 0, imgResId, imgHomeJson, imgHomeJsonFolder, color, brushResId, brushIconResId);
    }
}
