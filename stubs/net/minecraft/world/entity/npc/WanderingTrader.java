// Minecraft stand-in.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Entity;

public class WanderingTrader extends Entity {
    private int despawnDelay;

    public void setDespawnDelay(int despawnDelay) { this.despawnDelay = despawnDelay; }
    public int getDespawnDelay() { return despawnDelay; }
}
