// Minecraft stand-in.
package net.minecraft.world.level;

public class Level {
    /**
     * Fixed at false here; in the game it depends on the side.
     */
    public boolean isClientSide() { return false; }
}
