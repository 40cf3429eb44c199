/*
 * Serializable holder of ad display settings. It has separate switches for banner, interstitial
 * and rewarded video ads. It also holds the minimum time since the last ad before an interstitial
 * or a rewarded video may show, a list of version names for which ads are hidden, and an integer
 * type. It has no logic beyond its getters, its setters and toString.
 */
package com.evnelia.clash.drawit.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdMob implements Serializable {
     /*> 是否显示banner广告*/
    private boolean show_banner;
     /*> 是否显示插屏广告*/
    private boolean show_insert_ad;
     /*> 是否显示激励视频*/
    private boolean show_rewarded_ad;
     /*> 插屏广告距离上次广告超过的时间*/
    private long insert_ad_offset_time;
     /*> 激励视频距离上次广告超过的时间*/
    private long rewarded_ad_offset_time;
     /*> 此类版本不显示广告*/
    private ArrayList<String> block_ad_version_name;

    private int type;

    /**
     * The no-argument form leaves every switch false, both times at 0 and the version list null,
     * so readers of getBlock_ad_version_name must allow for null.
     */
    public AdMob(){}

    /**
     * Arguments follow the field order, and the list is stored as the same object that was passed
     * in.
     */
    public AdMob(boolean show_banner, boolean show_insert_ad, boolean show_rewarded_ad, long insert_ad_offset_time, long rewarded_ad_offset_time, ArrayList<String> block_ad_version_name, int type) {
        this.show_banner = show_banner;
        this.show_insert_ad = show_insert_ad;
        this.show_rewarded_ad = show_rewarded_ad;
        this.insert_ad_offset_time = insert_ad_offset_time;
        this.rewarded_ad_offset_time = rewarded_ad_offset_time;
        this.block_ad_version_name = block_ad_version_name;
        this.type = type;
    }

    public ArrayList<String> getBlock_ad_version_name() {
        return block_ad_version_name;
    }

    public long getInsert_ad_offset_time() {
        return insert_ad_offset_time;
    }

    public long getRewarded_ad_offset_time() {
        return rewarded_ad_offset_time;
    }

    public int getType() {
        return type;
    }

    public boolean isShow_banner() {
        return show_banner;
    }

    public boolean isShow_insert_ad() {
        return show_insert_ad;
    }

    public boolean isShow_rewarded_ad() {
        return show_rewarded_ad;
    }

    public void setBlock_ad_version_name(ArrayList<String> block_ad_version_name) {
        this.block_ad_version_name = block_ad_version_name;
    }

    public void setInsert_ad_offset_time(long insert_ad_offset_time) {
        this.insert_ad_offset_time = insert_ad_offset_time;
    }

    public void setRewarded_ad_offset_time(long rewarded_ad_offset_time) {
        this.rewarded_ad_offset_time = rewarded_ad_offset_time;
    }

    public void setShow_banner(boolean show_banner) {
        this.show_banner = show_banner;
    }

    public void setShow_insert_ad(boolean show_insert_ad) {
        this.show_insert_ad = show_insert_ad;
    }

    public void setShow_rewarded_ad(boolean show_rewarded_ad) {
        this.show_rewarded_ad = show_rewarded_ad;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all seven fields; the version list appears through its own toString, or as null
        // when unset.
        return "AdMob{" +
                "show_banner=" + show_banner +
                ", show_insert_ad=" + show_insert_ad +
                ", show_rewarded_ad=" + show_rewarded_ad +
                ", insert_ad_offset_time=" + insert_ad_offset_time +
                ", rewarded_ad_offset_time=" + rewarded_ad_offset_time +
                ", block_ad_version_name=" + block_ad_version_name +
                ", type=" + type +
                '}';
    }
}
