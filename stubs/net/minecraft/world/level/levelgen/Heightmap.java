// Stand-in for Minecraft's Heightmap: only the type that the mod asks for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
