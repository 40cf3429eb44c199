/*
 * Player state for a match: health capped at the starting value, counts of rocket and potion
 * props, score and rank. Health changes one point at a time through hurt, addHp and relive.
 * Players sort by rank plus health, highest first.
 */
package com.evnelia.clash.drawit.model.bean;

import java.io.Serializable;

public abstract class Player implements Serializable,Comparable<Player> {
    public static final int TYPE_PROP_ROCKET = 0; //火箭
    public static final int TYPE_PROP_BOTTLE = 1; //药水

    public int record; // 得分纪录
    public int rank; // 排名
    private int playerId; // 玩家 id
    public long roleId; // 出场的角色
    public String name; // 玩家名称
    public int hp; //血量
    /**
     * Set once from the starting hp; addHp never raises hp past it.
     */
    private int maxHp; // 最大血量
    public int rocket; //火箭
    public int bottle; // 药水

    public Player(int playerId, long roleId, String name, int hp) {
        this.playerId = playerId;
        this.roleId = roleId;
        this.name = name;
        this.record = 0;
        this.hp = hp;
        maxHp = hp;
        rocket = 0;
        bottle = 0;
        rank = 0;
    }

    public boolean isLifeMax(){
        return (this.hp == maxHp);
    }

    public boolean addHp() {
        // Healing needs a living player below max, so a dead player stays at zero or below until
        // relive.
        if(this.hp >0 && this.hp < maxHp){
            ++this.hp;
            return true;
        }else{
            return false;
        }
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getMaxHp() {
        return maxHp;
    }

    public void useProp(int propType) {
        // Unknown prop types are ignored, and a count already at zero stays at zero.
        if(propType == TYPE_PROP_ROCKET){
            if(rocket>0){
                --rocket;
            }
        }else if(propType == TYPE_PROP_BOTTLE){
            if(bottle>0){
                --bottle;
            }
        }
    }

    public void addProp(int propType) {
        if(propType == TYPE_PROP_ROCKET){
            ++rocket;
        }else if(propType == TYPE_PROP_BOTTLE){
            ++bottle;
        }
    }

    public boolean isProp(int propType) {
        if(propType == TYPE_PROP_ROCKET){
            return (rocket>0);
        }else {
            return (bottle>0);
        }
    }

    public boolean hurt(){
        if(hp>0){
            --hp;
            return true;
        }
        return false;
    }

    public void relive(){
        if (hp<=0){
            hp=1;
        }
    }

    public boolean isDied(){
        return (hp<=0);
    }

    @Override
    public int compareTo(Player o) {
        // Sorts in descending order of rank plus hp. A player with rank 2 and hp 3, compared with
        // one with rank 1 and hp 1, gives 2 - 5 = -3, so the first player comes first.
        return o.rank+o.hp-(this.rank+this.hp);
    }
}
