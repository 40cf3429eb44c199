/*
 * The local player: this constructor always gives it player id 0, and index starts at 0.
 */
package com.evnelia.clash.drawit.model.bean;

import java.io.Serializable;

public class SelfPlayer extends Player implements Serializable {
    public int index;
    public SelfPlayer(long roleId, String name, int hp) {
        super(0, roleId, name, hp);
        this.index = 0;
    }
}
