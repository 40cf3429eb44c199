/*
 * Opponent player whose chance of using a prop grows with its game count.
 */
package com.evnelia.clash.drawit.model.bean;

import java.io.Serializable;
import java.util.Random;

public class OtherPlayer extends Player implements Serializable {
    private int gameNumber;
    private Random random;

    public OtherPlayer(int playerId, long roleId, String name, int hp, int gameNumber) {
        super(playerId, roleId, name, hp);

        this.gameNumber = gameNumber;
        random = new Random();
    }

    public boolean isUseProp(){
        // From 50 games on, it always uses a prop. Below that, it uses one when a 0-99 roll
        // exceeds 50 minus the game count. For example, 10 games succeed on rolls 41-99, a 59%
        // chance, and 0 games give 49%.
        if(gameNumber>=50){
            return true;
        }else{
            return !(random.nextInt(100)<= (50-gameNumber));
        }
    }
}
