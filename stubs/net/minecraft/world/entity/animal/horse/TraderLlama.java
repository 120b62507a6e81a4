// Minecraft stand-in.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.Entity;

public class TraderLlama extends Entity {
    private Entity leashHolder;

    /**
     * The broadcast flag is ignored.
     */
    public void setLeashedTo(Entity holder, boolean broadcast) { leashHolder = holder; }
    public Entity getLeashHolder() { return leashHolder; }
}
