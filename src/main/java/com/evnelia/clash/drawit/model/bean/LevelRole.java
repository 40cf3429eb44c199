/*
 * Role that is not VIP and has a price; the shorter constructor passes an empty animation folder.
 */
package com.evnelia.clash.drawit.model.bean;

public class LevelRole extends BaseRole{

    public LevelRole(long id, int price, int imgResId, String imgHomeJson, int color, int brushResId, int brushIconResId) {
        // Fixes isVip to false and passes the price through unchanged.
        super(id, false, price, imgResId, imgHomeJson, "", color, brushResId, brushIconResId);
    }

    public LevelRole(long id, int price, int imgResId, String imgHomeJson, String imgHomeJsonFolder, int color, int brushResId, int brushIconResId) {
        super(id, false, price, imgResId, imgHomeJson, imgHomeJsonFolder, color, brushResId, brushIconResId);
    }
}
