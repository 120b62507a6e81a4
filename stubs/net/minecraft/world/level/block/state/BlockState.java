// Minecraft stand-in.
package net.minecraft.world.level.block.state;

/**
 * Only air and stone exist here.
 */
public enum BlockState {
    AIR, STONE;

    public boolean isSolid() { return this == STONE; }
    public boolean isAir() { return this == AIR; }
}
