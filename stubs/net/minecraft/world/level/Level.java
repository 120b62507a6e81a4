// Stand-in for Minecraft's Level: here always the server's side.
package net.minecraft.world.level;

public class Level {
    public boolean isClientSide() { return false; }
}
